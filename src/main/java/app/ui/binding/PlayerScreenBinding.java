package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.common.views.VisitingCardView;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

/**
 * Holds 33 of the 42 views passed in; getRoot returns rootView, not root2.
 */
public final class PlayerScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the layout, separate from rootView; the two must not be
   * swapped.
   */
  @NonNull
  public final ConstraintLayout root2;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FollowCustomView followButton;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding object, not a view: its views are reached through that binding.
   */
  @NonNull
  public final DualPanelBinding includedCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout statsSection;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final FrameLayout menuFrame;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView loopText;

  /**
   * A second StoryUserImageView, kept apart from userImage; both are required.
   */
  @NonNull
  public final StoryUserImageView secondaryUserImage;

  @NonNull
  public final VisitingCardView visitingCard;

  /**
   * headerSection, badgeText, footerSection, menuIcon, menuText, bottomSection, bottomLayout,
   * bottomActions and loopLabel are accepted but not stored, so they cannot be reached through
   * this object. Parameter order matters because several neighbours share a type; swapping two
   * TextViews would still compile.
   */
  public PlayerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerSection, @NonNull ConstraintLayout root2,
      @NonNull PlayerView playerView, @NonNull FollowCustomView followButton,
      @NonNull FrameLayout mediaFrame, @NonNull TextView titleText,
      @NonNull DualPanelBinding includedCard, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull FrameLayout thumbnailFrame,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout badgeFrame,
      @NonNull TextView badgeText, @NonNull FrameLayout footerFrame,
      @NonNull LinearLayout footerSection, @NonNull FrameLayout actionFrame,
      @NonNull TextView captionText, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout statsSection, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView avatarImage, @NonNull LinearLayout infoSection,
      @NonNull TextView nameText, @NonNull StoryUserImageView userImage,
      @NonNull TextView likeText, @NonNull TextView commentText, @NonNull ImageView menuIcon,
      @NonNull FrameLayout shareFrame, @NonNull TextView shareText, @NonNull TextView saveText,
      @NonNull TextView reportText, @NonNull FrameLayout menuFrame, @NonNull TextView menuText,
      @NonNull LinearLayout bottomSection, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout bottomActions, @NonNull TextView muteText,
      @NonNull TextView loopLabel, @NonNull TextView loopText,
      @NonNull StoryUserImageView secondaryUserImage, @NonNull VisitingCardView visitingCard) {
    // Fields are assigned as passed, with no null checks despite the NonNull annotations.
    this.rootView = rootView;
    this.root2 = root2;
    this.playerView = playerView;
    this.followButton = followButton;
    this.mediaFrame = mediaFrame;
    this.titleText = titleText;
    this.includedCard = includedCard;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.thumbnailFrame = thumbnailFrame;
    this.overlayFrame = overlayFrame;
    this.badgeFrame = badgeFrame;
    this.footerFrame = footerFrame;
    this.actionFrame = actionFrame;
    this.captionText = captionText;
    this.animationView = animationView;
    this.statsSection = statsSection;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.infoSection = infoSection;
    this.nameText = nameText;
    this.userImage = userImage;
    this.likeText = likeText;
    this.commentText = commentText;
    this.shareFrame = shareFrame;
    this.shareText = shareText;
    this.saveText = saveText;
    this.reportText = reportText;
    this.menuFrame = menuFrame;
    this.muteText = muteText;
    this.loopText = loopText;
    this.secondaryUserImage = secondaryUserImage;
    this.visitingCard = visitingCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
