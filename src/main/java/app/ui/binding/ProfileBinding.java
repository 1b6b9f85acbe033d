/*
 * Holds final references to a post or profile screen's views: header and user details, counts,
 * share, download, promote, poll, comment and tab and pager areas. bind walks forty-nine ids under
 * an inflated root in a fixed order and stops at the first absent one with a NullPointerException
 * that names it. The comment strip is found as a view and then handed to CommentInputBinding.bind.
 * Once every id is found, the fifty constructor arguments go in exactly the order bind found them.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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
 * References to the profile screen's views. getRoot returns rootView, and commentStrip holds a
 * CommentInputBinding rather than a view.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Second argument, a LinearLayout. androidShareIcon, the ImageView beside it in the list, is
   * third.
   */
  @NonNull
  public final LinearLayout androidShare;

  /**
   * Fourth argument. commentLL, also a LinearLayout, is eighth.
   */
  @NonNull
  public final LinearLayout bestCommentList;

  @NonNull
  public final ImageView androidShareIcon;

  @NonNull
  public final TextView commentCountText;

  /**
   * The ImageView at position ten. downloadButton, eleventh, is a LinearLayout, so the two cannot
   * be swapped without a compile error.
   */
  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView feedLocation;

  @NonNull
  public final ConstraintLayout replyShareCL;

  @NonNull
  public final ComposeView pollCompose;

  @NonNull
  public final LinearLayout commentLL;

  /**
   * Fourteenth argument. postTitle, also a TextView, is the twenty-third.
   */
  @NonNull
  public final TextView fullPostTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final FollowCustomView subscribeButton;

  /**
   * Thirty-fifth argument. reShareCount, also a TextView, is the twenty-ninth.
   */
  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView showPollButton;

  @NonNull
  public final LinearLayout promoteLL;

  /**
   * Forty-fourth argument. replyShareCL, another ConstraintLayout, is the thirty-third, and
   * rootView is the first.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView openLink;

  /**
   * A LikeCustomView, sixteenth in the list. likeCount, seventeenth, is the TextView next to it.
   */
  @NonNull
  public final LikeCustomView like;

  @NonNull
  public final LinearLayout reShareLL;

  @NonNull
  public final TextView promoteText;

  @NonNull
  public final TextView likeCount;

  /**
   * Passed as the ninth constructor argument, between commentLL and download.
   */
  @NonNull
  public final CommentInputBinding commentStrip;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ImageView promoteIcon;

  @NonNull
  public final TextView reShareCount;

  /**
   * downloadProgress is the twelfth argument. loadingBar, another ProgressBar, comes 47th, so the two
   * are easy to transpose.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * userLabel, userName and userProfession are TextViews at positions 41, 42 and 43, so their
   * relative order is the only thing that separates them.
   */
  @NonNull
  public final TextView userLabel;

  @NonNull
  public final CommentsSuggestion replyLayout;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final StoryUserImageView userImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout sensitiveLL;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userProfession;

  /**
   * viewPager is a ViewPager2 and tabLayout a TabLayout. This class does not link them.
   */
  @NonNull
  public final ViewPager2 viewPager;


  /**
   * Twenty-fourth argument. progressContainer, also a LinearLayout, is the eighteenth.
   */
  @NonNull
  public final LinearLayout progressbarLL;

  @NonNull
  public final LinearLayout whatsappShareLL;

  /**
   * The final constructor argument, a TextView.
   */
  @NonNull
  public final TextView emojiAnimation;

  @NonNull
  public final ConstraintLayout shortPageRoot;

  /**
   * Fifty positional arguments: fifteen TextViews, twelve LinearLayouts, eight ImageViews, four
   * ConstraintLayouts and two ProgressBars, plus nine of distinct types. A swap within one of
   * those types compiles and binds the wrong view, so any new view has to be added at the same
   * position here and in bind's call.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout androidShare, @NonNull ImageView androidShareIcon,
      @NonNull LinearLayout bestCommentList, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView commentCountText, @NonNull ImageView closeIcon,
      @NonNull LinearLayout commentLL, @NonNull CommentInputBinding commentStrip,
      @NonNull ImageView download, @NonNull LinearLayout downloadButton,
      @NonNull ProgressBar downloadProgress, @NonNull TextView feedLocation,
      @NonNull TextView fullPostTitle, @NonNull TextView dateText,
      @NonNull LikeCustomView like, @NonNull TextView likeCount,
      @NonNull LinearLayout progressContainer,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull ImageView moreIcon,
      @NonNull ImageView openLink, @NonNull ComposeView pollCompose, @NonNull TextView postTitle,
      @NonNull LinearLayout progressbarLL, @NonNull ImageView promoteIcon,
      @NonNull LinearLayout promoteLL, @NonNull TextView promoteText,
      @NonNull ImageView locationIcon, @NonNull TextView reShareCount,
      @NonNull LinearLayout reShareLL, @NonNull LinearLayout suggestionsContainer,
      @NonNull CommentsSuggestion replyLayout, @NonNull ConstraintLayout replyShareCL,
      @NonNull LinearLayout sensitiveLL, @NonNull TextView shareCount,
      @NonNull TextView showPollButton, @NonNull FollowCustomView subscribeButton,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout profileContainer,
      @NonNull StoryUserImageView userImageView, @NonNull TextView userLabel,
      @NonNull TextView userName, @NonNull TextView userProfession,
      @NonNull ConstraintLayout headerLayout, @NonNull ViewPager2 viewPager,
      @NonNull TextView viewCountText, @NonNull ProgressBar loadingBar,
      @NonNull ImageView settingsIcon, @NonNull LinearLayout whatsappShareLL,
      @NonNull TextView emojiAnimation) {
    // Assignment order has no effect. Each final field must be set exactly once in this body.
    this.progressbarLL = progressbarLL;
    this.whatsappShareLL = whatsappShareLL;
    this.emojiAnimation = emojiAnimation;
    // shortPageRoot and rootView both take the first argument, so the two fields always refer to
    // the same layout.
    this.shortPageRoot = rootView;
    this.rootView = rootView;
    this.androidShare = androidShare;
    this.bestCommentList = bestCommentList;
    this.androidShareIcon = androidShareIcon;
    this.commentCountText = commentCountText;
    this.download = download;
    this.feedLocation = feedLocation;
    this.replyShareCL = replyShareCL;
    this.pollCompose = pollCompose;
    this.commentLL = commentLL;
    this.fullPostTitle = fullPostTitle;
    this.dateText = dateText;
    this.downloadButton = downloadButton;
    this.subscribeButton = subscribeButton;
    this.shareCount = shareCount;
    this.showPollButton = showPollButton;
    this.promoteLL = promoteLL;
    this.headerLayout = headerLayout;
    this.openLink = openLink;
    this.like = like;
    this.reShareLL = reShareLL;
    this.promoteText = promoteText;
    this.likeCount = likeCount;
    this.commentStrip = commentStrip;
    this.postTitle = postTitle;
    this.promoteIcon = promoteIcon;
    this.reShareCount = reShareCount;
    this.downloadProgress = downloadProgress;
    this.userLabel = userLabel;
    this.replyLayout = replyLayout;
    this.settingsIcon = settingsIcon;
    this.userImageView = userImageView;
    this.tabLayout = tabLayout;
    this.sensitiveLL = sensitiveLL;
    this.userName = userName;
    this.userProfession = userProfession;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the view that was not found.
    int id;
    // A missing view breaks straight to the throw below, skipping every later lookup.
    missingId: {
      id = R.id.androidShare;
      // findChildViewById searches below rootView, not the root itself.
      LinearLayout androidShare = ViewBindings.findChildViewById(rootView, id);
      if (androidShare == null) {
        break missingId;
      }

      id = R.id.androidShareIcon;
      ImageView androidShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (androidShareIcon == null) {
        break missingId;
      }

      id = R.id.bestCommentList;
      LinearLayout bestCommentList = ViewBindings.findChildViewById(rootView, id);
      if (bestCommentList == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.commentLL;
      LinearLayout commentLL = ViewBindings.findChildViewById(rootView, id);
      if (commentLL == null) {
        break missingId;
      }

      id = R.id.commentStrip;
      // Looked up as a plain View so it gets the same null check as the others before being passed
      // to the bind call below.
      View commentStripView = ViewBindings.findChildViewById(rootView, id);
      if (commentStripView == null) {
        break missingId;
      }
      // Builds the nested binding from the strip's view in the middle of the walk, before download
      // and every later id are checked. The field keeps this binding, not the view.
      CommentInputBinding commentStrip = CommentInputBinding.bind(commentStripView);

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.feedLocation;
      TextView feedLocation = ViewBindings.findChildViewById(rootView, id);
      if (feedLocation == null) {
        break missingId;
      }

      id = R.id.fullPostTitle;
      TextView fullPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullPostTitle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.like;
      LikeCustomView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // A Material LinearProgressIndicator, separate from the two ProgressBars downloadProgress
      // and loadingBar.
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.openLink;
      ImageView openLink = ViewBindings.findChildViewById(rootView, id);
      if (openLink == null) {
        break missingId;
      }

      id = R.id.pollCompose;
      ComposeView pollCompose = ViewBindings.findChildViewById(rootView, id);
      if (pollCompose == null) {
        break missingId;
      }

      id = R.id.postTitle;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progressbarLL;
      LinearLayout progressbarLL = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLL == null) {
        break missingId;
      }

      id = R.id.promoteIcon;
      ImageView promoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoteIcon == null) {
        break missingId;
      }

      id = R.id.promoteLL;
      LinearLayout promoteLL = ViewBindings.findChildViewById(rootView, id);
      if (promoteLL == null) {
        break missingId;
      }

      id = R.id.promoteText;
      TextView promoteText = ViewBindings.findChildViewById(rootView, id);
      if (promoteText == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.reShareCount;
      TextView reShareCount = ViewBindings.findChildViewById(rootView, id);
      if (reShareCount == null) {
        break missingId;
      }

      id = R.id.reShareLL;
      LinearLayout reShareLL = ViewBindings.findChildViewById(rootView, id);
      if (reShareLL == null) {
        break missingId;
      }

      id = R.id.suggestionsContainer;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      CommentsSuggestion replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyShareCL;
      ConstraintLayout replyShareCL = ViewBindings.findChildViewById(rootView, id);
      if (replyShareCL == null) {
        break missingId;
      }

      id = R.id.sensitiveLL;
      LinearLayout sensitiveLL = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveLL == null) {
        break missingId;
      }

      id = R.id.shareCount;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.showPollButton;
      TextView showPollButton = ViewBindings.findChildViewById(rootView, id);
      if (showPollButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      FollowCustomView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.userImageView;
      StoryUserImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfession;
      TextView userProfession = ViewBindings.findChildViewById(rootView, id);
      if (userProfession == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewCountText;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      // The second ProgressBar in the walk. Its argument position, 47th, must line up with the
      // parameter that also receives it.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.whatsappShareLL;
      LinearLayout whatsappShareLL = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShareLL == null) {
        break missingId;
      }

      id = R.id.emojiAnimation;
      TextView emojiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnimation == null) {
        break missingId;
      }

      // The argument order matches the lookup order above. The root cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new ProfileBinding((ConstraintLayout) rootView, androidShare, androidShareIcon, bestCommentList, cardLayout, commentCountText, closeIcon, commentLL, commentStrip, download, downloadButton, downloadProgress, feedLocation, fullPostTitle, dateText, like, likeCount, progressContainer, progressIndicator, moreIcon, openLink, pollCompose, postTitle, progressbarLL, promoteIcon, promoteLL, promoteText, locationIcon, reShareCount, reShareLL, suggestionsContainer, replyLayout, replyShareCL, sensitiveLL, shareCount, showPollButton, subscribeButton, tabLayout, profileContainer, userImageView, userLabel, userName, userProfession, headerLayout, viewPager, viewCountText, loadingBar, settingsIcon, whatsappShareLL, emojiAnimation);
    }
    // id holds the failed lookup. For example, if tabLayout were absent, the message would carry
    // its resource name and none of the ids after it would have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
