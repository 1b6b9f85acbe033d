/*
 * Binds the story_info_view layout into thirty-three typed child fields plus a LinearLayout root.
 * Both inflate overloads build the tree and call bind. bind searches for each child by id in a
 * fixed order, which runs through the author row, the post's text and media, a parallel set for
 * the parent post, the counts, the actions and the animation views. The first lookup that returns
 * null ends the search, and its id is reported in a NullPointerException. Each field is assigned
 * once in the private constructor, which only bind calls, so a binding always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.android.zero.R;
import com.android.zero.common.views.LikeCustomView;
import com.android.zero.creation.ui.StaggeredMediaView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * View binding for StoryInfoView's layout (story_info_view): the post's author row, text, media,
 * audio, reshared parent post, counts and actions.
 */
public final class StoryInfoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView locationTimeText;

  @NonNull
  public final ImageView menuOption;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout sensitiveLL;

  @NonNull
  public final CardView mediaCard;

  @NonNull
  public final StaggeredMediaView mediaView;

  /**
   * A ComposeView container; the binding locates it but sets no content.
   */
  @NonNull
  public final ComposeView pollView;

  @NonNull
  public final PlayerControlView audioPlayer;

  /**
   * The parent-prefixed fields mirror the post's own description, sensitive row, media card, media
   * view and audio player, each under its own id, so the binding never shares a view between the
   * two sets.
   */
  @NonNull
  public final LinearLayout parentPostLL;

  @NonNull
  public final TextView parentUserName;

  @NonNull
  public final TextView parentDescriptionText;

  @NonNull
  public final LinearLayout parentSensitiveLL;

  @NonNull
  public final CardView parentMediaCard;

  @NonNull
  public final StaggeredMediaView parentMediaView;

  @NonNull
  public final PlayerControlView parentAudioPlayer;

  @NonNull
  public final TextView seenByView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View seenLikeSeperator;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final LikeCustomView likeView;

  @NonNull
  public final LinearLayout whatsappShare;

  @NonNull
  public final ProgressBar shareProgress;

  @NonNull
  public final TextView reshare;

  @NonNull
  public final TextView boostPost;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LinearLayout commentsLL;

  /**
   * Held as a LottieAnimationView; a view of another class with this id fails the cast in bind.
   */
  @NonNull
  public final LottieAnimationView lottineAnimation;

  @NonNull
  public final TextView emojiAnimation;

  @NonNull
  public final TextView animatedTextView;

  private StoryInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull StoryUserImageView userImage,
      @NonNull TextView userName,
      @NonNull TextView locationTimeText,
      @NonNull ImageView menuOption,
      @NonNull TextView descriptionText,
      @NonNull LinearLayout sensitiveLL,
      @NonNull CardView mediaCard,
      @NonNull StaggeredMediaView mediaView,
      @NonNull ComposeView pollView,
      @NonNull PlayerControlView audioPlayer,
      @NonNull LinearLayout parentPostLL,
      @NonNull TextView parentUserName,
      @NonNull TextView parentDescriptionText,
      @NonNull LinearLayout parentSensitiveLL,
      @NonNull CardView parentMediaCard,
      @NonNull StaggeredMediaView parentMediaView,
      @NonNull PlayerControlView parentAudioPlayer,
      @NonNull TextView seenByView,
      @NonNull View seenLikeSeperator,
      @NonNull TextView likeCountText,
      @NonNull TextView commentCountText,
      @NonNull TextView shareCountText,
      @NonNull LikeCustomView likeView,
      @NonNull LinearLayout whatsappShare,
      @NonNull ProgressBar shareProgress,
      @NonNull TextView reshare,
      @NonNull TextView boostPost,
      @NonNull ImageView download,
      @NonNull ProgressBar downloadProgress,
      @NonNull LinearLayout commentsLL,
      @NonNull LottieAnimationView lottineAnimation,
      @NonNull TextView emojiAnimation,
      @NonNull TextView animatedTextView) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.locationTimeText = locationTimeText;
    this.menuOption = menuOption;
    this.descriptionText = descriptionText;
    this.sensitiveLL = sensitiveLL;
    this.mediaCard = mediaCard;
    this.mediaView = mediaView;
    this.pollView = pollView;
    this.audioPlayer = audioPlayer;
    this.parentPostLL = parentPostLL;
    this.parentUserName = parentUserName;
    this.parentDescriptionText = parentDescriptionText;
    this.parentSensitiveLL = parentSensitiveLL;
    this.parentMediaCard = parentMediaCard;
    this.parentMediaView = parentMediaView;
    this.parentAudioPlayer = parentAudioPlayer;
    this.seenByView = seenByView;
    this.seenLikeSeperator = seenLikeSeperator;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.likeView = likeView;
    this.whatsappShare = whatsappShare;
    this.shareProgress = shareProgress;
    this.reshare = reshare;
    this.boostPost = boostPost;
    this.download = download;
    this.downloadProgress = downloadProgress;
    this.commentsLL = commentsLL;
    this.lottineAnimation = lottineAnimation;
    this.emojiAnimation = emojiAnimation;
    this.animatedTextView = animatedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the manual addView below keeps that choice with
    // the caller, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.story_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared exit for every failed lookup: id is reassigned before each
    // search, so after a break it names exactly the view that was not found.
    missingId: {
      id = R.id.userImage;
      // The first lookup uses the app's StoryUserImageView; the assignment casts the generic
      // result, so a mismatched class throws ClassCastException, not the missing-view error.
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.locationTimeText;
      TextView locationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (locationTimeText == null) {
        break missingId;
      }

      id = R.id.menuOption;
      ImageView menuOption = ViewBindings.findChildViewById(rootView, id);
      if (menuOption == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.sensitiveLL;
      LinearLayout sensitiveLL = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveLL == null) {
        break missingId;
      }

      id = R.id.mediaCard;
      CardView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = R.id.mediaView;
      StaggeredMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.pollView;
      ComposeView pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.audioPlayer;
      PlayerControlView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      // The parent-post group is searched by id from the root like every other child, so it is
      // found wherever it sits in the tree. A missing parentPostLL is reported before any of the
      // parent views after it.
      id = R.id.parentPostLL;
      LinearLayout parentPostLL = ViewBindings.findChildViewById(rootView, id);
      if (parentPostLL == null) {
        break missingId;
      }

      id = R.id.parentUserName;
      TextView parentUserName = ViewBindings.findChildViewById(rootView, id);
      if (parentUserName == null) {
        break missingId;
      }

      id = R.id.parentDescriptionText;
      TextView parentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (parentDescriptionText == null) {
        break missingId;
      }

      id = R.id.parentSensitiveLL;
      LinearLayout parentSensitiveLL = ViewBindings.findChildViewById(rootView, id);
      if (parentSensitiveLL == null) {
        break missingId;
      }

      id = R.id.parentMediaCard;
      CardView parentMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMediaCard == null) {
        break missingId;
      }

      id = R.id.parentMediaView;
      StaggeredMediaView parentMediaView = ViewBindings.findChildViewById(rootView, id);
      if (parentMediaView == null) {
        break missingId;
      }

      id = R.id.parentAudioPlayer;
      PlayerControlView parentAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (parentAudioPlayer == null) {
        break missingId;
      }

      // The counts group starts here. Because lookups stop at the first null, a layout lacking
      // both seenByView and likeCountText reports only seenByView.
      id = R.id.seenByView;
      TextView seenByView = ViewBindings.findChildViewById(rootView, id);
      if (seenByView == null) {
        break missingId;
      }

      id = R.id.seenLikeSeperator;
      // Being assigned to a plain View, this lookup cannot fail on class; it fails only when no
      // view carries the id.
      View seenLikeSeperator = ViewBindings.findChildViewById(rootView, id);
      if (seenLikeSeperator == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.shareCountText;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeCustomView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // The action views follow, including two ProgressBars, shareProgress and downloadProgress,
      // which are found and required like any other child.
      id = R.id.whatsappShare;
      LinearLayout whatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShare == null) {
        break missingId;
      }

      id = R.id.shareProgress;
      ProgressBar shareProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareProgress == null) {
        break missingId;
      }

      id = R.id.reshare;
      TextView reshare = ViewBindings.findChildViewById(rootView, id);
      if (reshare == null) {
        break missingId;
      }

      id = R.id.boostPost;
      TextView boostPost = ViewBindings.findChildViewById(rootView, id);
      if (boostPost == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.commentsLL;
      LinearLayout commentsLL = ViewBindings.findChildViewById(rootView, id);
      if (commentsLL == null) {
        break missingId;
      }

      // The three animation views are searched last, so a layout missing one of them still passes
      // every earlier check before throwing.
      id = R.id.lottineAnimation;
      LottieAnimationView lottineAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottineAnimation == null) {
        break missingId;
      }

      id = R.id.emojiAnimation;
      TextView emojiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnimation == null) {
        break missingId;
      }

      id = R.id.animatedTextView;
      TextView animatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (animatedTextView == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned a view; a root that is not a
      // LinearLayout throws ClassCastException here after the children were found.
      return new StoryInfoViewBinding((LinearLayout) rootView, userImage, userName, locationTimeText, menuOption, descriptionText, sensitiveLL, mediaCard, mediaView, pollView, audioPlayer, parentPostLL, parentUserName, parentDescriptionText, parentSensitiveLL, parentMediaCard, parentMediaView, parentAudioPlayer, seenByView, seenLikeSeperator, likeCountText, commentCountText, shareCountText, likeView, whatsappShare, shareProgress, reshare, boostPost, download, downloadProgress, commentsLL, lottineAnimation, emojiAnimation, animatedTextView);
    }
    // Turns the id from the failed lookup into its resource name, so the message names the first
    // missing view and no later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
