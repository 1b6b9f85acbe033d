package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * StoryUserItemBinding - view binding for a user row with a story image and a switch.
 */
public final class StoryUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat followSwitch;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final StoryUserImageView storyImage;
    @NonNull
    public final TextView timeText;
    public StoryUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
                            @NonNull StoryUserImageView storyImage, @NonNull LinearLayout contentLayout,
                            @NonNull LinearLayout userInfoLayout, @NonNull TextView nameText,
                            @NonNull ConstraintLayout rightLayout, @NonNull SwitchCompat followSwitch,
                            @NonNull RelativeLayout typeBadge, @NonNull ZeroTextViewBold typeText,
                            @NonNull TextView captionText, @NonNull TextView timeText, @NonNull TextView groupLabel,
                            @NonNull View divider) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.contentLayout = userInfoLayout;
        this.divider = divider;
        this.followSwitch = followSwitch;
        this.nameText = nameText;
        this.storyImage = storyImage;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
