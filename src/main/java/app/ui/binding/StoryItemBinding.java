package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * View binding for a story item. Only the views kept as fields are reachable from here.
 */
public final class StoryItemBinding implements ViewBinding {

    @NonNull public final CardView cardView;
    @NonNull public final ImageView leftImage;
    @NonNull public final ImageView rightImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final StoryUserImageView userImage;
    @NonNull public final TextView timeText;

    public StoryItemBinding(
            @NonNull CardView cardView,
            @NonNull RelativeLayout left,
            @NonNull PlayerView playerView,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView nextButton,
            @NonNull LinearLayout topCircleLayout,
            @NonNull StoryUserImageView userImage,
            @NonNull TextView timeText
    ) {
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.userImage = userImage;
        this.timeText = timeText;
    }

    /**
     * The card view is the outermost view of this item, so it must be the layout's top view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return cardView;
    }
}
