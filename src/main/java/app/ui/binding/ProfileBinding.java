package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.zero.common.views.LikeCustomView;
import com.android.zero.feed.presentation.views.CommentsSuggestion;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.android.zero.follow_connect.FollowCustomView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * References to the profile screen's views. getRoot returns rootView, and headerBinding holds a
 * CommentInputBinding rather than a view.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout commentsContainer;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final FollowCustomView followButton;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final LikeCustomView likeButton;

  @NonNull
  public final LinearLayout likesContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView likeCountText;

  /**
   * Passed as the ninth constructor argument, between commentsContainer and bookmarkIcon.
   */
  @NonNull
  public final CommentInputBinding headerBinding;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView postsText;

  /**
   * progressBar is the twelfth argument. loadingBar, another ProgressBar, comes 47th, so the two
   * are easy to transpose.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final CommentsSuggestion suggestions;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final StoryUserImageView storyImage;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usernameText;

  /**
   * pager is a ViewPager2 and tabs a TabLayout. This class does not link them.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Forty-nine positional arguments, in an order unrelated to the field order. Fourteen TextViews,
   * twelve LinearLayouts, eight ImageViews, four ConstraintLayouts and two ProgressBars share
   * types. Swapping two of them compiles and silently binds the wrong view, so check each argument
   * against its name when editing a call.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ImageView avatarIcon,
      @NonNull LinearLayout mediaContainer, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView badgeText, @NonNull ImageView closeIcon,
      @NonNull LinearLayout commentsContainer, @NonNull CommentInputBinding headerBinding,
      @NonNull ImageView bookmarkIcon, @NonNull LinearLayout footerContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView captionText,
      @NonNull TextView commentCountText, @NonNull TextView dateText,
      @NonNull LikeCustomView likeButton, @NonNull TextView likeCountText,
      @NonNull LinearLayout progressContainer,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull ImageView moreIcon,
      @NonNull ImageView icShare, @NonNull ComposeView composeView, @NonNull TextView likesText,
      @NonNull LinearLayout statsContainer, @NonNull ImageView menuIcon,
      @NonNull LinearLayout headerContainer, @NonNull TextView locationText,
      @NonNull ImageView locationIcon, @NonNull TextView postsText,
      @NonNull LinearLayout likesContainer, @NonNull LinearLayout suggestionsContainer,
      @NonNull CommentsSuggestion suggestions, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout tagsContainer, @NonNull TextView followersText,
      @NonNull TextView followingText, @NonNull FollowCustomView followButton,
      @NonNull TabLayout tabs, @NonNull LinearLayout profileContainer,
      @NonNull StoryUserImageView storyImage, @NonNull TextView shareCountText,
      @NonNull TextView titleText, @NonNull TextView usernameText,
      @NonNull ConstraintLayout headerLayout, @NonNull ViewPager2 pager,
      @NonNull TextView viewCountText, @NonNull ProgressBar loadingBar,
      @NonNull ImageView settingsIcon, @NonNull LinearLayout bottomContainer) {
    // rootView must be the outermost layout, because getRoot returns it. cardLayout, contentLayout
    // and headerLayout are also ConstraintLayout and would be accepted in its place.
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.mediaContainer = mediaContainer;
    this.avatarIcon = avatarIcon;
    this.badgeText = badgeText;
    this.bookmarkIcon = bookmarkIcon;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.commentsContainer = commentsContainer;
    this.commentCountText = commentCountText;
    this.dateText = dateText;
    this.footerContainer = footerContainer;
    this.followButton = followButton;
    this.followersText = followersText;
    this.followingText = followingText;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.icShare = icShare;
    this.likeButton = likeButton;
    this.likesContainer = likesContainer;
    this.locationText = locationText;
    this.likeCountText = likeCountText;
    this.headerBinding = headerBinding;
    this.likesText = likesText;
    this.menuIcon = menuIcon;
    this.postsText = postsText;
    this.progressBar = progressBar;
    this.shareCountText = shareCountText;
    this.suggestions = suggestions;
    this.settingsIcon = settingsIcon;
    this.storyImage = storyImage;
    this.tabs = tabs;
    this.tagsContainer = tagsContainer;
    this.titleText = titleText;
    this.usernameText = usernameText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
