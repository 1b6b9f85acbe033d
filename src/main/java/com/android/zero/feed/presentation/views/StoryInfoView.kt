/*
 * StoryInfoView shows one feed post and sends the user's taps on it to action objects and to the
 * feed's CommentActions listener. The post covers the author, the text, media, audio, a reshared
 * parent, a poll, counts and comments. bindPost must run first: it sets widgetConfig,
 * mediaActionListener and mediaShareImpl, which the share, download, comment and menu methods read
 * later. Click handlers are action objects given this view, and they call back into its public
 * members such as navigateToPost, sharePost, playFirstVideo and updateSensitiveVisibility. A new
 * comment is added to the post's data at once and is rolled back if the listener reports no id.
 */
package com.android.zero.feed.presentation.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.zero.R
import app.share.ShareArguments
import app.share.CommonUtils.ShareTarget
import app.share.shareWithArguments
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.base.BaseActivity
import app.feed.listeners.CommentActions
import app.feed.share.PostShareHandler
import app.feed.story.AnimationEndListener
import app.feed.story.AudioPlayerListener
import app.feed.story.BoostPostClickAction
import app.feed.story.ConfigMediaItemClickListener
import app.feed.story.DownloadImageAction
import app.feed.story.DownloadMediaAction
import app.feed.story.ExoPlayerAudioListener
import app.feed.story.HideParentSensitiveLayout
import app.feed.story.HideSensitiveLayout
import app.feed.story.LikeCountListener
import app.feed.story.MediaItemClickListener
import app.feed.story.PollComposable
import app.feed.story.ReadableModeAction
import app.feed.story.RemoveCommentSuspendLambda
import app.feed.story.ReshareClickAction
import app.feed.story.ShareMediaAction
import app.feed.story.ShareMediaPostAction
import app.feed.story.SharePostAction
import app.feed.story.ShareTextHandler
import app.feed.story.StoryInfoRefreshAction
import app.feed.story.StoryTextSizeAnimatorListener
import app.feed.story.TooltipAction
import app.models.ShareChannel
import app.net.gzip.ApiClient
import app.player.AudioVideoPlayerManager
import app.share.ApiConfig
import app.share.EventTracker
import app.links.addUtmParams
import app.share.createShortLink
import app.share.downloadVideo
import app.share.hideView
import app.share.loadBrandedBitmap
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.ui.binding.StoryInfoViewBinding
import app.ui.binding.VideoPostBinding
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.Mode
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.creation.models.StoryRequest
import com.android.zero.models.ReactionRequireData
import com.android.zero.viewmodels.CommentType
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The view is its own PopupMenu.OnMenuItemClickListener, so a post menu can report clicks here,
 * and onMenuItemClick passes them to the companion's onPostMenuItemClick.
 */
class StoryInfoView : LinearLayout, PopupMenu.OnMenuItemClickListener {

  /**
   * Only the (Context, AttributeSet) constructor exists, so the view is built from XML. The
   * binding initializer runs after super, inflating story_info_view and attaching it to this view.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  /** The views of story_info_view, inflated as this view's only child. */
  @JvmField
  val binding: StoryInfoViewBinding =
    StoryInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

  /** The post shown; set by [bindPost] before anything reads it. */
  lateinit var widgetConfig: VerMediaPostWidgetViewConfig

  /** The feed's listener: opens the post, shares media, posts comments. Null outside a feed. */
  var mediaActionListener: CommentActions? = null

  /** Share, download and poll-share actions for the bound post. */
  lateinit var mediaShareImpl: PostShareHandler

  /** Time of the last accepted reshare click, for the one-second debounce. */
  var lastClickTime: Long = 0L

  /** Set once the user taps media instead of letting it autoplay. */
  var isAutoPlayOff: Boolean = false

  /** The post's images and videos, without audio items. */
  var visualMediaItems: List<MediaItem>? = null

  /**
   * This is recomputed on every read, so it follows whatever visualMediaItems holds at that
   * moment. It is null when the list is null or empty.
   */
  val firstVisualMedia: MediaItem?
    get() = visualMediaItems?.firstOrNull()

  /**
   * It reads widgetConfig, so reading it before bindPost throws
   * UninitializedPropertyAccessException.
   */
  val sharePostTitle: String
    get() = widgetConfig.title

  /** Text longer than this is cut with a "view more" until tapped. */
  private val maxTextLength = 200

  init {
    // Set in init, after the binding initializer above has already run.
    orientation = VERTICAL
  }

  /**
   * Shows [config]'s post: author, text, media, audio, the reshared parent post, poll, counts and
   * comments, and wires its actions to [listener].
   */
  fun bindPost(config: VerMediaPostWidgetViewConfig, listener: CommentActions?) {
    // bindPost can run again on the same view for another post, so every per-post field and flag
    // is reset here, before anything reads it.
    widgetConfig = config
    mediaActionListener = listener
    mediaShareImpl = PostShareHandler(context, config)
    isAutoPlayOff = false
    // Clearing revealed and hiding the cover lets updateSensitiveVisibility, at the end of
    // bindPost, decide whether the cover goes up for this post.
    revealed = false
    binding.sensitiveLL.hideView()
    val postId = config.mediaPostWidgetDataConfig.id
    val data = config.mediaPostWidgetDataConfig.data

    data?.userData?.let { user ->
      binding.userImage.bindUser(user, 40)
      binding.userName.text = user.name
    }
    binding.userName.setOnClickListener(app.feed.ui.ActionClickListener(this, 2))
    // A post with no data gets an empty line rather than a stale location.
    binding.locationTimeText.text = data?.getLocationAndTime() ?: ""
    binding.menuOption.setOnClickListener(app.feed.ui.FeedActionClickListener(this, 1))

    // Text: long text is cut and expands on the first tap; a tap on short text opens the post.
    val text = data?.title?.trim()
    // The text is trimmed first, so text made only of whitespace is hidden too.
    if (text.isNullOrEmpty()) {
      binding.descriptionText.hideView()
    } else {
      binding.descriptionText.makeVisible()
      // readState is a Ref.BooleanRef so that ReadableModeAction shares it and can change it after
      // this method returns. It starts true when the text fits. For example, 180 chars gives true;
      // 250 chars gives false, and the view shows the first 200 chars plus the grey view-more.
      val readState = Ref.BooleanRef()
      readState.element = text.length <= maxTextLength
      binding.descriptionText.text =
        if (text.length > maxTextLength) app.share.appendViewMoreWithColor(
          text.substring(0, maxTextLength), isReadable = true, context = context,
          colorString = "#ff808080"
        ) else text
      // The 500 ms debounce keeps a quick double tap from expanding the text and then acting on it
      // again. The action gets the full text and its length so it can replace the cut version.
      binding.descriptionText.setOnDebouncedClickListener(
        500L, ReadableModeAction(readState, text.length, maxTextLength, this, text)
      )
      // A long press copies the trimmed text followed by the post's shareable text (see CopyText).
      // Returning true consumes the press, so no click follows it.
      binding.descriptionText.setOnLongClickListener {
        CopyText(text).invoke(data.getShareableText())
        true
      }
    }

    // Media
    visualMediaItems = data?.getAllVisualMediaRemoveAudios()
    // The same ReactionRequireData goes to the media view and to the like view, tying both to this
    // post's source and id.
    val reactionRequireData = ReactionRequireData(data?.postSource, postId)
    if (visualMediaItems.isNullOrEmpty()) {
      binding.mediaCard.hideView()
    } else {
      binding.mediaCard.makeVisible()
      binding.mediaView.setMediaItems(
        postId, visualMediaItems, data?.isFirstSquare() != true, data?.userData, false,
        data?.title, MediaItemClickListener(this, binding.mediaView), reactionRequireData
      )
    }

    // Audio
    val audioItem = data?.getAudioItem()
    // The player hides when there is no audio item or when its path is null or empty.
    if (audioItem?.audioPath.isNullOrEmpty()) {
      binding.audioPlayer.hideView()
    } else {
      binding.audioPlayer.makeVisible()
      binding.audioPlayer.setOnClickListener {
        // The playback callback is set again on each tap, just before play. This points the shared
        // player manager's reports at this view, even if another view set its own callback
        // meanwhile.
        val manager = AudioVideoPlayerManager.getInstance(context)
        manager.setPlaybackCallback(AudioPlayerListener(this))
        manager.playInControlView(binding.audioPlayer, audioItem!!.audioPath!!, null, false)
      }
    }

    // The parent post must be bound before updateSensitiveVisibility runs below, since that method
    // reads the parent cover's visibility that bindParentPost sets.
    bindParentPost(config)

    // Poll
    val poll = data?.pollResponse ?: data?.poll
    if (poll == null) {
      binding.pollView.hideView()
    } else {
      binding.pollView.makeVisible()
      // DisposeOnViewTreeLifecycleDestroyed keeps the poll composition alive when the view is
      // detached, for example in a scrolling list, and disposes it only when the view tree's
      // lifecycle owner is destroyed.
      binding.pollView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      binding.pollView.setContent { PollComposable(poll, this).invoke() }
    }

    // Counts and actions
    val viewCount = data?.getViewCount() ?: 0L
    binding.seenByView.text = viewCount.toString()
    binding.seenByView.setOnClickListener { TooltipAction(this).invoke() }
    // Missing reactions count as 0. The count is pushed once through LikeCountListener so the text
    // is right before the like view reports any change.
    val likeCount = data?.reactions?.getLikeCountFromBackend()?.toLong() ?: 0L
    LikeCountListener(this).onCountUpdated(likeCount)
    binding.likeCountText.setOnClickListener(app.home2.ClickDispatcher(this, 3))
    // The like view needs both reactions and a post id. Without either, it stays hidden.
    if (data?.reactions != null && postId != null) {
      binding.likeView.makeVisible()
      binding.likeView.bind(
        data.reactions, postId, listener, LikeCountListener(this),
        reactionRequireData = reactionRequireData
      )
    } else {
      binding.likeView.hideView()
    }
    binding.shareCountText.text = (data?.shareCount ?: 0L).toString()
    // Each share, reshare and boost button ignores repeat taps within 1000 ms, so one tap starts
    // at most one share or request.
    binding.whatsappShare.setOnDebouncedClickListener(1000L, SharePostAction(this))
    binding.shareCountText.setOnDebouncedClickListener(1000L, ShareMediaAction(this))
    binding.reshare.setOnDebouncedClickListener(1000L, ReshareClickAction(this))
    binding.reshare.text = (data?.reShareCount ?: 0L).toString()
    binding.boostPost.setOnDebouncedClickListener(1000L, BoostPostClickAction(this))
    binding.downloadProgress.hideView()
    // The click handler reads firstVisualMedia again when tapped, so it downloads the item present
    // at tap time.
    if (firstVisualMedia == null) {
      binding.download.hideView()
    } else {
      binding.download.makeVisible()
      binding.download.setOnClickListener { downloadMedia(firstVisualMedia!!) }
    }
    // Sensitive handling runs after media and text were made visible above, so it can hide them
    // again under the cover.
    updateSensitiveVisibility()
    renderComments(config)
  }

  /** Shows the reshared parent post under this one, or hides its area. */
  private fun bindParentPost(config: VerMediaPostWidgetViewConfig) {
    val parent = config.mediaPostWidgetDataConfig.data?.parentPost
    // Without a parent, the whole parent area hides and none of its children are touched.
    if (parent == null) {
      binding.parentPostLL.hideView()
      return
    }
    binding.parentPostLL.makeVisible()
    binding.parentUserName.text = parent.data.userData?.name
    binding.parentDescriptionText.text = parent.data.title
    binding.parentPostLL.setOnDebouncedClickListener(1000L, StoryInfoRefreshAction(this))
    // The parent cover's tap handler is set even while the cover is hidden, so it is in place if
    // the cover is shown later.
    if (parent.data.isSensitive) binding.parentSensitiveLL.makeVisible() else binding.parentSensitiveLL.hideView()
    binding.parentSensitiveLL.setOnDebouncedClickListener(500L, HideParentSensitiveLayout(this))
    val parentMedia = parent.data.getAllVisualMediaRemoveAudios()
    if (parentMedia.isNullOrEmpty()) {
      binding.parentMediaCard.hideView()
    } else {
      binding.parentMediaCard.makeVisible()
      // Parent media uses ConfigMediaItemClickListener, not this post's MediaItemClickListener,
      // and its own id and source for reactions.
      binding.parentMediaView.setMediaItems(
        parent.id, parentMedia, parent.data.isFirstSquare() != true, parent.data.userData, false,
        parent.data.title, ConfigMediaItemClickListener(this),
        ReactionRequireData(parent.data.postSource, parent.id)
      )
    }
    val parentAudio = parent.data.getAudioItem()
    if (parentAudio?.audioPath.isNullOrEmpty()) {
      binding.parentAudioPlayer.hideView()
    } else {
      binding.parentAudioPlayer.makeVisible()
      binding.parentAudioPlayer.setOnClickListener {
        val manager = AudioVideoPlayerManager.getInstance(context)
        // The parent player reports to ExoPlayerAudioListener, while the post's own player reports
        // to AudioPlayerListener.
        manager.setPlaybackCallback(ExoPlayerAudioListener(this))
        manager.playInControlView(binding.parentAudioPlayer, parentAudio!!.audioPath!!, null, false)
      }
    }
  }

  /**
   * A sensitive post shows its cover (sensitiveLL) over the text and media until tapped; once a
   * cover is hidden its content shows.
   */
  fun updateSensitiveVisibility() {
    val data = widgetConfig.mediaPostWidgetDataConfig.data
    // The first call after bindPost for a sensitive post puts the cover up, hides the media and
    // text, sets revealed and returns. That return skips the parent handling below.
    if (data?.isSensitive == true && !revealed) {
      binding.sensitiveLL.makeVisible()
      binding.sensitiveLL.setOnDebouncedClickListener(500L, HideSensitiveLayout(this))
      revealed = true
      binding.mediaCard.hideView()
      binding.descriptionText.hideView()
      return
    }
    // From the second call on, content returns only when the cover is gone. For example,
    // updatePostState(reveal = true) hides both covers and then calls this method: revealed is
    // already true, coverShown is false, so the media card shows if there is media and the text
    // shows if the title is non-empty.
    val coverShown = binding.sensitiveLL.visibility == View.VISIBLE
    if (!coverShown) {
      if (!visualMediaItems.isNullOrEmpty()) binding.mediaCard.makeVisible()
      if (!data?.title.isNullOrEmpty()) binding.descriptionText.makeVisible()
    }
    // Parent media stays hidden while the parent's own cover is up, and shows only if the parent
    // has visual media.
    val parentCoverShown = binding.parentSensitiveLL.visibility == View.VISIBLE
    if (parentCoverShown) binding.parentMediaCard.hideView()
    else if (!data?.parentPost?.data?.getAllVisualMediaRemoveAudios().isNullOrEmpty()) binding.parentMediaCard.makeVisible()
  }

  /** True once the sensitive cover of the bound post was put up. */
  private var revealed = false

  /**
   * [reveal] drops the sensitive covers and starts the first video (unless [isRetry]); otherwise
   * the post is opened.
   */
  fun updatePostState(reveal: Boolean, isRetry: Boolean, config: VerMediaPostWidgetViewConfig) {
    // The covers must be hidden before updateSensitiveVisibility runs, because it reads their
    // visibility to decide what content to show.
    if (reveal) {
      binding.sensitiveLL.hideView()
      binding.parentSensitiveLL.hideView()
      updateSensitiveVisibility()
      if (!isRetry) playFirstVideo()
    } else {
      navigateToPost(false, false, config, false)
    }
  }

  /** Plays the first video of the post's media; [fromUser] marks a tap rather than autoplay. */
  fun playFirstVideo(fromUser: Boolean = false) {
    // The index is searched in visualMediaItems, which has no audio items, so it matches the media
    // view's item positions. It is -1 when the list is null or has no video.
    val index = visualMediaItems?.indexOfFirst { it.isVideo() } ?: -1
    if (index < 0) return
    // The event is tracked only for a tap (see handleViewClick), not for autoplay.
    if (fromUser) EventTracker.trackEventWithData("video_play", "story_info_tap", false)
    // This reads mediaShareImpl, so bindPost must have run.
    binding.mediaView.updateItem(index, mediaShareImpl)
  }

  /** Opens the post through the feed's listener. */
  fun navigateToPost(
    markCopy: Boolean,
    openKeyboard: Boolean,
    config: VerMediaPostWidgetViewConfig,
    viaWorm: Boolean,
  ) {
    // When markCopy is set and the post id is null, the elvis return leaves navigateToPost, and
    // the post is not opened.
    if (markCopy) SessionTracker.markPostReads(config.mediaPostWidgetDataConfig.id ?: return)
    // The fourth argument is 1 when the keyboard should open and null otherwise.
    mediaActionListener?.showMediaPost(
      config, true, false, if (openKeyboard) 1 else null, viaWorm,
      config.mediaPostWidgetDataConfig.data?.postSource
    )
  }

  /** Opens the post's info: editing opens it with the keyboard, else as is. */
  fun showInfo(isEdit: Boolean, isAutoToggle: Boolean, data: VerMediaPostWidgetViewConfig) {
    // Either flag opens the post with the keyboard.
    navigateToPost(false, isEdit || isAutoToggle, data, false)
  }

  /** Shows the last two comments of [config]'s post and the comment count. */
  fun renderComments(config: VerMediaPostWidgetViewConfig?) {
    // Old rows are removed first, so repeated calls don't stack rows.
    binding.commentsLL.removeAllViews()
    val data = config?.mediaPostWidgetDataConfig?.data
    // The count shown is totalComment from the data, not the list size, so it can be larger than
    // the rows shown.
    val total = data?.totalComment ?: 0
    binding.commentCountText.text = total.toString()
    // Only CommentWidgetDataConfig items are kept. A missing list gives an empty one, which hides
    // commentsLL below.
    val comments = data?.commentData?.data?.filterIsInstance<CommentWidgetDataConfig>() ?: emptyList()
    // The last two are shown in list order. With 5 comments, rows 4 and 5 appear, and a comment
    // just added by postComment is among them.
    comments.takeLast(2).forEach { comment ->
      val row = TextView(context)
      // Null parts are dropped. A comment with no user name shows only its text, and one with both
      // shows "name: text".
      row.text = listOfNotNull(comment.userData?.name, comment.text).joinToString(": ")
      binding.commentsLL.addView(row)
    }
    if (comments.isEmpty()) binding.commentsLL.hideView() else binding.commentsLL.makeVisible()
  }

  /**
   * Shows [comment] under the post at once and sends it through the feed's listener; a failure
   * takes it off again. A suggestion (emoji) comment flies up over the post.
   */
  fun postComment(comment: String, isSuggestion: Boolean, callback: (Boolean) -> Unit) {
    // Empty text, and a post without an id on the next line, both return without calling callback.
    if (comment.isEmpty()) return
    val postId = widgetConfig.mediaPostWidgetDataConfig.id ?: return
    val data = widgetConfig.mediaPostWidgetDataConfig.data
    // The author of the comment is the user stored as JSON in USER_PREF. Without a stored user,
    // the comment has a null user.
    val json = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
      .getString("user_object", "")
    val user = if (json.isNullOrEmpty()) null else GsonHelper.fromJson(json, User::class.java)
    // The current time in milliseconds is the comment's id, and the time label reads "moments
    // ago".
    val local = CommentWidgetDataConfig(
      System.currentTimeMillis().toString(), "comment",
      context.getString(R.string.moments_ago), user, null, comment,
      null, null, 0, 0, null, null, null
    )
    val commentData = data?.commentData
    // The comment is added to the existing list, or a new CommentData is made when there is none,
    // so renderComments finds it at once.
    if (commentData?.data != null) commentData.data!!.add(local)
    else data?.commentData = CommentData(mutableListOf(local), null, null)
    data?.totalComment = (data?.totalComment ?: 0) + 1
    // A suggestion plays the emoji animation instead of re-rendering the rows;
    // AnimationEndListener gets widgetConfig when the animation ends.
    if (isSuggestion) playEmojiAnimation(comment) else renderComments(widgetConfig)

    val location = CurrentLocationStore.currentLocationDataObject
    // The location is sent as its text plus a [latitude, longitude] list, or null when the store
    // has no position.
    val request = PostCommentRequest(
      text = comment,
      postId = postId,
      location = StoryRequest.Loc(
        location?.currentLocationString,
        location?.currentLatLng?.let { mutableListOf(it.latitude, it.longitude) }
      ),
      mediaItems = null,
      postSource = data?.postSource,
      commentType = if (isSuggestion) CommentType.SUGGESTIONS.toString() else CommentType.NORMAL.toString()
    )
    val listener = mediaActionListener
    // Without a listener, nothing is sent. The count goes back down (a missing count becomes 0),
    // the comment is removed, and callback gets false.
    if (listener == null) {
      data?.totalComment = (data?.totalComment ?: 1) - 1
      RemoveCommentSuspendLambda(this).invoke()
      callback(false)
      return
    }
    // The listener answers with the new comment's id. Null means failure and triggers the same
    // rollback, and callback gets true only when an id came back.
    listener.postComment(local, request, postId) { id ->
      if (id == null) {
        data?.totalComment = (data?.totalComment ?: 1) - 1
        RemoveCommentSuspendLambda(this).invoke()
      }
      callback(id != null)
    }
  }

  /** The emoji grows from 12 to 50 sp while rising 800 px over one second. */
  private fun playEmojiAnimation(comment: String) {
    binding.emojiAnimation.text = comment
    binding.animatedTextView.text = comment
    binding.emojiAnimation.makeVisible()
    // Alpha is set to 1 so each run starts opaque.
    binding.emojiAnimation.alpha = 1f
    // Each size value from 12 to 50 goes to StoryTextSizeAnimatorListener. Only this animator
    // eases in and out; the rise uses the default interpolator.
    val textSizeAnimator = ValueAnimator.ofFloat(12f, 50f)
    textSizeAnimator.duration = 1000
    textSizeAnimator.interpolator = AccelerateDecelerateInterpolator()
    textSizeAnimator.addUpdateListener(StoryTextSizeAnimatorListener(this))
    // -800 px moves the view up. Both animators last 1000 ms and start together through the
    // AnimatorSet.
    val translationYAnimator = ObjectAnimator.ofFloat(binding.emojiAnimation, "translationY", 0f, -800f)
    translationYAnimator.duration = 1000
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(textSizeAnimator, translationYAnimator)
    animatorSet.addListener(AnimationEndListener(this, widgetConfig))
    animatorSet.start()
  }

  /** Logs a share of the bound post on [channel]. */
  fun trackShareAction(postSource: String?, channel: ShareChannel) {
    // The session share is logged only when the post has an id. The two events below are always
    // sent.
    widgetConfig.mediaPostWidgetDataConfig.id?.let {
      SessionTracker.shareContent(it, "post", postSource, widgetConfig.mediaPostWidgetDataConfig.getCampaignId())
    }
    EventTracker.trackEventWithData("other_post_share", postSource, false)
    EventTracker.trackEventWithData("post_share_action", channel.toString(), false)
  }

  /**
   * Shares the post: a video (or, with [shareThumbnail], the first media) is downloaded and shared
   * with the text and link; otherwise only the text and link go out.
   */
  fun sharePost(isVideo: Boolean, shareThumbnail: Boolean, channel: ShareChannel) {
    val media = firstVisualMedia
    // Media is shared only when a video or thumbnail was asked for and the post has visual media.
    // Otherwise only the text and link are shared.
    if ((isVideo || shareThumbnail) && media != null) {
      // The media goes in a Ref.ObjectRef, as ShareMediaPostAction takes it. The action also gets
      // the WhatsApp button and progress view swapped just below, and true as its last argument
      // for WhatsApp.
      val mediaRef = Ref.ObjectRef<MediaItem>()
      mediaRef.element = media
      binding.whatsappShare.hideView()
      binding.shareProgress.makeVisible()
      ShareMediaPostAction(
        this, mediaRef, app.share.UserPrefs.isLoggedIn(context), binding.shareProgress, binding.whatsappShare,
        channel, sharePostTitle, channel == ShareChannel.WHATSAPP
      ).invoke()
    } else {
      sharePostWithTitle(sharePostTitle, channel, false)
    }
  }

  /** Shares [title] with the post's text and link; with [shareWithThumbnail] the media goes too. */
  fun sharePostWithTitle(title: String, shareChannel: ShareChannel, shareWithThumbnail: Boolean) {
    // With a thumbnail requested and media present, this hands off to sharePost with
    // shareThumbnail true. sharePost then takes its media branch, so the two methods don't call
    // each other in a loop.
    if (shareWithThumbnail && firstVisualMedia != null) {
      sharePost(firstVisualMedia?.isVideo() == true, true, shareChannel)
      return
    }
    val data = widgetConfig.mediaPostWidgetDataConfig.data
    // The share is tracked before the short link is made, so it is logged even if link creation
    // fails.
    trackShareAction(data?.postSource, shareChannel)
    // The link is the post's URL with UTM values (the "post" label, the channel, "siv" and the
    // campaign id). A null short link becomes an empty string, and missing shareable text becomes
    // empty too.
    createShortLink(
      context = context,
      linkUrl = ("https://www.app.example/post/" + widgetConfig.mediaPostWidgetDataConfig.id).addUtmParams(
        "post", shareChannel.toString(), "siv", widgetConfig.mediaPostWidgetDataConfig.getCampaignId()
      ),
      onResponse = { link ->
        ShareTextHandler(title, data?.getShareableText() ?: "", shareChannel == ShareChannel.WHATSAPP, this)
          .invoke(link ?: "")
      }
    )
  }

  /** Opens the download sheet for [media], or shares the text when there is none. */
  fun showDownloadSheet(media: MediaItem?) {
    // Without media, the text is shared on WhatsApp instead.
    if (media == null) sharePostWithTitle(sharePostTitle, ShareChannel.WHATSAPP, false)
    else mediaShareImpl.showDownloadSheet()
  }

  /** Saves [media] to the gallery: videos through the video download, images branded. */
  private fun downloadMedia(media: MediaItem) {
    // Without a BaseActivity, this returns before the buttons change, so the download button stays
    // usable.
    val activity = ApplicationContext.activityContext as? BaseActivity ?: return
    binding.download.hideView()
    binding.downloadProgress.makeVisible()
    val mediaRef = Ref.ObjectRef<MediaItem>()
    mediaRef.element = media
    if (media.isVideo()) {
      // The video URL comes from the post data's getFirstVideoUrl for this post id, not from media
      // itself. A missing URL becomes an empty string.
      val videoUrl = widgetConfig.mediaPostWidgetDataConfig.data
        ?.getFirstVideoUrl(widgetConfig.mediaPostWidgetDataConfig.id ?: "")?.uri?.toString()
      activity.downloadVideo(
        videoUrl ?: "", media.id, callback = DownloadMediaAction(this, mediaRef, media as VideoMediaItem)
      )
    } else {
      // Images load from the thumbnail path, with the author's user data for the branding.
      activity.loadBrandedBitmap(
        media.thumbnailPath ?: "", resources, widgetConfig.mediaPostWidgetDataConfig.data?.userData,
        media.id, callBack = DownloadImageAction(this)
      )
    }
  }

  override fun onMenuItemClick(item: MenuItem?): Boolean =
    onPostMenuItemClick(context, mediaActionListener, widgetConfig.mediaPostWidgetDataConfig.id, item)

  companion object {
    /**
     * A story card's post menu (this view's and MediaPostCardView's): delete hands the post to the
     * listener, report sends it to the backend as a story report.
     */
    @JvmStatic
    fun onPostMenuItemClick(context: Context, listener: CommentActions?, postId: String?, item: MenuItem?): Boolean {
      // A null id returns false, so the menu click is left unhandled.
      postId ?: return false
      return when (item?.itemId) {
        R.id.delete -> {
          (listener as? app.feed.listeners.FeedViewListener)?.deletePost(postId)
          true
        }
        R.id.report_abuse -> {
          // The report is sent on an IO coroutine, and exceptions are only printed. The toast
          // below shows at once on the calling thread, before the request ends.
          CoroutineScope(Dispatchers.IO).launch {
            try {
              val params = HashMap<String, String>()
              params["type"] = "story"
              params["id"] = postId
              ApiClient.getService(ApiConfig.apiBaseUrl).submitReport(params)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          Toast.makeText(context, context.getString(R.string.post_reported), Toast.LENGTH_SHORT).show()
          true
        }
        else -> false
      }
    }

    /** The bound post's reshared parent as a post config of its own (or the post itself). */
    @JvmStatic
    fun reshareWidgetConfig(view: StoryInfoView): VerMediaPostWidgetViewConfig {
      val config = view.widgetConfig.mediaPostWidgetDataConfig
      // A post with no parent gives back the view's own config.
      val parent = config.data?.parentPost ?: return view.widgetConfig
      // The new config takes the parent's id and data but keeps this post's type.
      return VerMediaPostWidgetViewConfig(
        MediaPostWidgetDataConfig(parent.id, parent.data, config.type)
      )
    }

    /** A tap on a video card: its thumbnail gives way to the player and the first video plays. */
    @JvmStatic
    fun handleViewClick(view: StoryInfoView, videoBinding: VideoPostBinding, clicked: View) {
      // The tapped video card swaps its thumbnail for the player controls. isAutoPlayOff is set,
      // and playing with fromUser true sends the tap event.
      videoBinding.thumbnailImage.hideView()
      videoBinding.playerControls.makeVisible()
      view.isAutoPlayOff = true
      view.playFirstVideo(true)
    }
  }

  private inner class CopyText(private val postTitle: String) : Function1<String, Unit> {
    override fun invoke(messageText: String) {
      // The copied text is the title, a blank line, the message and a blank line.
      val finalMessage =
        StringBuilder(postTitle).append("\n\n").append(messageText).append("\n\n").toString()
      val clip: ClipData = ClipData.newPlainText("label", finalMessage)
      // If the clipboard service is null, nothing is copied, but the toast still shows.
      ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(
        clip
      )
      Toast.makeText(context, context.getString(R.string.post_copied), Toast.LENGTH_SHORT).show()
    }
  }

  private inner class ShareText(private val isWhatsapp: Boolean) : Function1<String, Unit> {
    override fun invoke(messageText: String) {
      // The message is passed twice, and WhatsApp selects the target as well as the flag.
      val target = if (isWhatsapp) ShareTarget.WHATSAPP else ShareTarget.OTHERS
      val shareArguments =
        ShareArguments(messageText, null, isWhatsapp, false, true, target, messageText)
      shareWithArguments(context, shareArguments)
    }
  }
}
