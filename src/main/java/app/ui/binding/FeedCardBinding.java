/*
 * Keeps final references to the views of a feed card: user details, story images, media, a follow
 * control, several text lines and two Compose hosts. It is built only through the constructor, and
 * getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.creation.ui.StaggeredMediaView;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;

public final class FeedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Fifth constructor argument. footerComposeView, of the same type, is the last, so swapping the
   * two still compiles.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FollowCustomView followView;

  @NonNull
  public final StaggeredMediaView mediaView;

  @NonNull
  public final TextView nameText;

  /**
   * Twelfth argument. userDetailView, also a CustomUserDetail, is the seventeenth.
   */
  @NonNull
  public final CustomUserDetail secondUserDetailView;

  /**
   * Thirteenth argument. storyImage, of the same type, is the nineteenth.
   */
  @NonNull
  public final StoryUserImageView secondStoryImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CustomUserDetail userDetailView;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final ComposeView footerComposeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView timeText;

  /**
   * Takes twenty-two positional arguments, and many share a type: six TextViews, four ImageViews,
   * and pairs of ComposeView, CustomUserDetail, StoryUserImageView, LinearLayout and
   * ConstraintLayout. Within a type the compiler accepts any order, so a misplaced argument
   * silently binds the wrong view. The assignments below go by name, so their order has no effect.
   */
  public FeedCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull TextView nameText,
      @NonNull FollowCustomView followView, @NonNull ImageView coverImage,
      @NonNull StaggeredMediaView mediaView, @NonNull ImageView badgeImage,
      @NonNull TextView subtitleText, @NonNull CustomUserDetail secondUserDetailView,
      @NonNull StoryUserImageView secondStoryImage, @NonNull LinearLayout actionRow,
      @NonNull TextView captionText, @NonNull ImageView thumbImage,
      @NonNull CustomUserDetail userDetailView, @NonNull LinearLayout detailRow,
      @NonNull StoryUserImageView storyImage, @NonNull TextView titleText,
      @NonNull TextView timeText, @NonNull ComposeView footerComposeView) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.dateText = dateText;
    this.followView = followView;
    this.mediaView = mediaView;
    this.nameText = nameText;
    this.secondUserDetailView = secondUserDetailView;
    this.secondStoryImage = secondStoryImage;
    this.subtitleText = subtitleText;
    this.userDetailView = userDetailView;
    this.storyImage = storyImage;
    this.footerComposeView = footerComposeView;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
