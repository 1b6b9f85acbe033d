/*
 * Holds a story card's views: a card, a frame layout, an image, a bold title and the user image,
 * under a root kept as a plain View. The constructor stores each argument in the field of the same
 * name, and getRoot returns the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class StoryCardBinding2 implements ViewBinding {
    
    @NonNull
    public final View rootView;
    
    @NonNull
    public final CardView cardView;
    
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ZeroTextViewBold titleText;

    @NonNull
    public final StoryUserImageView userImage;

    /**
     * Every argument is required to be non-null. cardView and rootView are separate parameters, so
     * the card does not have to be the root.
     */
    public StoryCardBinding2(
        @NonNull View rootView,
        @NonNull CardView cardView,
        @NonNull FrameLayout frameLayout,
        @NonNull ImageView imageView,
        @NonNull ZeroTextViewBold titleText,
        @NonNull StoryUserImageView userImage
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
