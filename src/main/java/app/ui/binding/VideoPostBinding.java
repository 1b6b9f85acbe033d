/*
 * Holds references to the views of a layout with player controls, media views and many text views,
 * stored as final public fields. A single constructor takes every view by position and assigns
 * them once, and getRoot returns the View stored as rootView. The binding looks up no views and
 * attaches no players, listeners, animation, Compose content or text, so the caller must supply
 * found views and configure them after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.common.views.LikeCustomView;
import com.android.zero.creation.ui.StaggeredMediaView;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;
import com.google.android.material.card.MaterialCardView;

public final class VideoPostBinding implements ViewBinding {
  /**
   * Typed as a plain View, so getRoot can return any view type the caller passes as the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * playerControls and secondPlayer are separate media3 PlayerControlView instances, and each
   * shows nothing useful until a player is set on it with setPlayer.
   */
  @NonNull
  public final PlayerControlView playerControls;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LikeCustomView likeView;

  /**
   * The three MaterialCardView fields are distinct views bound only by constructor position, so
   * which card lands in firstCard, secondCard or thirdCard depends on argument order alone.
   */
  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareText;

  /**
   * There are three ProgressBar fields: loadingBar, uploadProgress and mediaProgress. As with the
   * cards, which bar lands in which field is fixed solely by constructor position.
   */
  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * timeText and dateText are both TextView, and the binding writes no text into either.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FollowCustomView followView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The binding sets no animation on this view and starts no playback.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * primaryMedia and secondaryMedia share the type StaggeredMediaView, so swapping their arguments
   * compiles but exchanges the two views.
   */
  @NonNull
  public final StaggeredMediaView primaryMedia;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PlayerControlView secondPlayer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final StaggeredMediaView secondaryMedia;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final LinearLayout metaLayout;

  @NonNull
  public final StoryUserImageView avatarImage;

  /**
   * nameText, handleText and bioText are consecutive TextView parameters, the easiest place for a
   * silent argument swap.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final TextView bioText;

  /**
   * A ComposeView stays empty until setContent is called on it, and this class never calls it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView hashtagText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView repostText;

  @NonNull
  public final ProgressBar mediaProgress;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView errorText;

  /**
   * userDetail and the two StoryUserImageView fields, avatarImage and storyImage, are stored as
   * passed; none is configured here.
   */
  @NonNull
  public final CustomUserDetail userDetail;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView extraText;

  /**
   * This is the last constructor argument. Like every field it is final, so a binding instance
   * keeps these views for its whole life.
   */
  @NonNull
  public final ConstraintLayout footerContainer;

  /**
   * Every parameter is positional and many share a type such as TextView, LinearLayout,
   * ConstraintLayout or ProgressBar. A call with two same-typed arguments swapped compiles but
   * puts each view in the other's field.
   */
  public VideoPostBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull ProgressBar loadingBar, @NonNull LinearLayout actionsLayout,
      @NonNull PlayerControlView playerControls, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout statsLayout, @NonNull TextView likeCountText,
      @NonNull LinearLayout spacerLayout, @NonNull TextView commentCountText,
      @NonNull LinearLayout likeLayout, @NonNull LikeCustomView likeView,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull MaterialCardView thirdCard, @NonNull TextView captionText,
      @NonNull View dividerView, @NonNull LinearLayout shareLayout, @NonNull TextView shareText,
      @NonNull ConstraintLayout spacerLayout1, @NonNull ProgressBar uploadProgress,
      @NonNull TextView timeText, @NonNull TextView dateText, @NonNull LinearLayout spacerLayout2,
      @NonNull FollowCustomView followView, @NonNull View overlayView,
      @NonNull TextView headlineText, @NonNull TextView subtitleText,
      @NonNull LottieAnimationView lottieView, @NonNull StaggeredMediaView primaryMedia,
      @NonNull ImageView thumbnailImage, @NonNull LinearLayout bottomLayout,
      @NonNull PlayerControlView secondPlayer, @NonNull TextView durationText,
      @NonNull StaggeredMediaView secondaryMedia, @NonNull TextView viewCountText,
      @NonNull LinearLayout metaLayout, @NonNull StoryUserImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView handleText, @NonNull TextView bioText,
      @NonNull ConstraintLayout spacerLayout3, @NonNull ComposeView composeView,
      @NonNull TextView hashtagText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView spacerText, @NonNull ProgressBar spacerBar,
      @NonNull TextView descriptionText, @NonNull TextView spacerText1,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView badgeText,
      @NonNull View separatorView, @NonNull LinearLayout tagLayout, @NonNull TextView replyText,
      @NonNull TextView repostText, @NonNull ProgressBar mediaProgress,
      @NonNull ImageView mediaIcon, @NonNull ConstraintLayout spacerLayout4,
      @NonNull TextView errorText, @NonNull CustomUserDetail userDetail,
      @NonNull LinearLayout spacerLayout5, @NonNull StoryUserImageView storyImage,
      @NonNull TextView priceText, @NonNull TextView ratingText, @NonNull TextView extraText,
      @NonNull ConstraintLayout footerContainer) {
    // Each final field must be assigned exactly once in this constructor or the class fails to
    // compile, so adding a field means adding both a parameter and an assignment here.
    this.rootView = rootView;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.actionsLayout = actionsLayout;
    this.playerControls = playerControls;
    this.footerLayout = footerLayout;
    this.statsLayout = statsLayout;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.likeLayout = likeLayout;
    this.likeView = likeView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.captionText = captionText;
    this.dividerView = dividerView;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
    this.uploadProgress = uploadProgress;
    this.timeText = timeText;
    this.dateText = dateText;
    this.followView = followView;
    this.overlayView = overlayView;
    this.headlineText = headlineText;
    this.subtitleText = subtitleText;
    this.lottieView = lottieView;
    this.primaryMedia = primaryMedia;
    this.thumbnailImage = thumbnailImage;
    this.bottomLayout = bottomLayout;
    this.secondPlayer = secondPlayer;
    this.durationText = durationText;
    this.secondaryMedia = secondaryMedia;
    this.viewCountText = viewCountText;
    this.metaLayout = metaLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.handleText = handleText;
    this.bioText = bioText;
    this.composeView = composeView;
    this.hashtagText = hashtagText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.cardLayout = cardLayout;
    this.badgeText = badgeText;
    this.separatorView = separatorView;
    this.tagLayout = tagLayout;
    this.replyText = replyText;
    this.repostText = repostText;
    this.mediaProgress = mediaProgress;
    this.mediaIcon = mediaIcon;
    this.errorText = errorText;
    this.userDetail = userDetail;
    this.storyImage = storyImage;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.extraText = extraText;
    this.footerContainer = footerContainer;
  }

  /**
   * Returns the stored rootView, the view a caller attaches to a parent. It never changes because
   * the field is final.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
