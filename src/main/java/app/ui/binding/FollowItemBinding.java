package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * View binding for a follow list row. Only the views kept as fields are reachable from here.
 */
public final class FollowItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final FollowCustomView followView;
    @NonNull public final StoryUserImageView userImage;
    @NonNull public final TextView nameText;
    @NonNull public final TextView statusText;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final TextView actionText;

    public FollowItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FollowCustomView followView,
            @NonNull StoryUserImageView userImage,
            @NonNull TextView nameText,
            @NonNull TextView statusText,
            @NonNull LinearLayout actionsLayout,
            @NonNull ConstraintLayout imageNameStateLayout,
            @NonNull TextView actionText
    ) {
        this.rootLayout = rootLayout;
        this.followView = followView;
        this.userImage = userImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.actionsLayout = actionsLayout;
        this.actionText = actionText;
    }

    /**
     * rootLayout is returned as the row's outermost view, so it must be the view that gets
     * attached or inflated.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
