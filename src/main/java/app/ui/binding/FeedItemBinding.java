package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.creation.ui.StaggeredMediaView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * View binding for a feed item layout.
 */
@SuppressWarnings("ALL")
public final class FeedItemBinding implements ViewBinding {

  /**
   * Typed as a plain View, so getRoot returns exactly what the caller passed.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlayerControlView playerControl;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timestampText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final StaggeredMediaView mediaView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final StoryUserImageView avatarImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final CustomUserDetail userDetail;

  /**
   * Arguments are matched by position only. Eight parameters are TextViews, four are Views and
   * four are LinearLayouts, so two passed in the wrong order still compile and bind the wrong view
   * to a field. No argument is checked for null.
   */
  public FeedItemBinding(@NonNull View rootView,
                         @NonNull PlayerControlView playerControl,
                         @NonNull View separatorView,
                         @NonNull RecyclerView recyclerView,
                         @NonNull TextView titleText,
                         @NonNull TextView subtitleText,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull TextView timestampText,
                         @NonNull CardView cardContainer,
                         @NonNull View overlayView,
                         @NonNull View dividerView,
                         @NonNull LinearLayout unusedLayout,
                         @NonNull TextView captionText,
                         @NonNull LinearLayout actionsLayout,
                         @NonNull TextView likeCountText,
                         @NonNull StaggeredMediaView mediaView,
                         @NonNull ImageView unusedIcon,
                         @NonNull LinearLayout footerLayout,
                         @NonNull ImageView unusedImage,
                         @NonNull TextView commentCountText,
                         @NonNull TextView shareCountText,
                         @NonNull ImageView moreImage,
                         @NonNull LinearLayout userBlock,
                         @NonNull StoryUserImageView avatarImage,
                         @NonNull TextView usernameText,
                         @NonNull CustomUserDetail userDetail) {
    // Fields are final, so the binding keeps referring to the views given here for its whole
    // lifetime.
    this.rootView = rootView;
    this.playerControl = playerControl;
    this.separatorView = separatorView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.timestampText = timestampText;
    this.cardContainer = cardContainer;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
    this.captionText = captionText;
    this.actionsLayout = actionsLayout;
    this.likeCountText = likeCountText;
    this.mediaView = mediaView;
    this.footerLayout = footerLayout;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.moreImage = moreImage;
    this.avatarImage = avatarImage;
    this.usernameText = usernameText;
    this.userDetail = userDetail;
  }

  @NonNull
  @Override
  public View getRoot() {
    // This is the same object that was passed as rootView.
    return rootView;
  }
}
