/*
 * Full-screen view for one short post. updateView binds a VerMediaPostWidgetViewConfig into the
 * inflated layout: author, title, media pager, comments, likes, poll and promotion. Click handlers
 * route to sharing, downloading, comments and profile screens. Pager pages are tracked in
 * mediaViews, which MediaViewAddListener fills as the adapter binds them.
 * ShortPagePageChangeCallback calls startProgressFor on page changes; that method runs a 5-second
 * animation for images or waits for playback end for videos, then calls markScrollToNext.
 * widgetConfig is lateinit, so handlers that read it need updateView to have run first, and
 * comment sends run on a background scope with view work moved to Main.
 */
package app.feed

import app.base.BaseActivity
import app.player.EventCallback
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.SingleMediaView
import app.ui.compose.SocialLinkType
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.viewpager2.widget.ViewPager2
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.BgResources
import com.android.zero.common.base.data.Request
import com.android.zero.common.base.data.WordUtils
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.models.ReactionRequireData
import com.android.zero.profile.ProfileFragment
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayoutMediator
import app.helpers.reportException as logException
import app.helpers.showToast
import extensions.isNotNullOrEmpty
import app.share.CommonUtils
import app.share.ContentType
import app.share.EventTracker
import app.share.TextScrollMovement
import app.share.TransitionType
import app.share.appendViewMore
import app.share.boldText
import app.share.createShortLink
import app.share.loadBrandedBitmapWithDefaults
import app.share.downloadVideo
import app.share.dpToPx
import app.share.hideView
import app.share.isVisible
import app.share.makeVisible
import app.share.openFragment
import app.share.openLikesList
import app.share.setSafeClickListener
import app.share.setGradientBackground
import app.share.setOnDebouncedClickListener
import app.share.openReportAbuseDialog
import app.ui.quotes.captureBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player.AudioVideoPlayerManager
import app.quote.ui.DownloadQuoteFragment
import app.links.addUtmParams
import app.feed.share.PostShareHandler
import app.feed.actions.WidgetView
import app.models.ShareChannel
import app.vaccination.states.GsonHelper
import app.feed.listeners.CommentActions
import app.feed.listeners.WidgetListener
import app.notification.NotificationDeepLinks
import app.ui.binding.ProfileBinding
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Player callback for one page index. It forwards progress to ProgressAnimationRunnable on the UI
 * thread, but drops source changes whose url differs from that page's media view.
 */
internal class PlaybackCallback(
    private val index: Int,
    private val mediaViews: ArrayList<SingleMediaView>,
    private val widget: ShortPostView,
    private val retryCounter: kotlin.jvm.internal.Ref.IntRef,
) : EventCallback {
    override fun onSourceChanged(
        time: String,
        progress: Int,
        url: String,
    ) {
        // When index is past the end of mediaViews, the url check is skipped and progress is
        // forwarded anyway.
        if (index < mediaViews.size && mediaViews.isNotNullOrEmpty()) {
            val mediaView: SingleMediaView? = mediaViews[index]
            if (mediaView?.videoUrl != url) {
                return
            }
        }
        (ApplicationContext.activityContext as BaseActivity)
            .runOnUiThread(
                ProgressAnimationRunnable(widget, retryCounter, progress),
            )
    }
}

/**
 * The three init blocks run in declaration order, interleaved with the property initializers.
 * binding and llProgress are therefore set before the last block wires listeners against them.
 */
@StabilityInferred(parameters = 0)
class ShortPostView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
  /**
   * Views looked up by id. Only the menuOption lookup in init fills this cache.
   */
  private val viewCache: MutableMap<Int, View> = LinkedHashMap()
  /**
   * Page media views indexed by pager position. MediaViewAddListener inserts into it, updateView
   * clears it on each bind, and startProgressFor reads it by position.
   */
  var mediaViews = ArrayList<SingleMediaView>()
  val binding: ProfileBinding
  /**
   * Container of per-page progress bars. updateView shows one child per media item, and the
   * page-change callback always animates child 0.
   */
  val llProgress: LinearLayout

  init {
    val inflater = LayoutInflater.from(context)
    // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
    // FrameLayout's child.
    val view = inflater.inflate(R.layout.short_page_item, this, false)
    addView(view)
    binding = ProfileBinding.bind(view)
    llProgress = binding.progressbarLL
  }

  /**
   * Set true by updateView and false by startProgressFor. While it is true, page-change events
   * skip progress and tracking.
   */
  var firstBind = true
  var currentProgressIndicator: LinearProgressIndicator? = null
  /**
   * Holds only the video and image items of the bound post, rebuilt on each bind. Pager positions
   * index into this list.
   */
  var mediaItems: ArrayList<MediaItem>? = ArrayList()
  // Null until the first image page starts its progress; the page-change callback cancels it with ?.
  @JvmField var ongoingObjectAnimator: ObjectAnimator? = null
  private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
  private var tabMediator: TabLayoutMediator? = null
  /**
   * Character limit before a title is truncated, set on each bind: 90 when the first media item is
   * a video, 150 for other media, and 200 when there are no media items.
   */
  private var maxTitleLength = 40
  /**
   * Time of the last accepted title toggle. Toggles within 100 ms of it are dropped.
   */
  private var lastToggleTime: Long = 0L
  @JvmField var openLinkUrl: String? = null
  private var listener: CommentActions? = null
  /**
   * Lets the download click ignore taps within 1000 ms of the previously accepted one.
   */
  var lastShareTime: Long = 0L
  private var detached = false
  private var keyboardObserver: Observer<Boolean>? = null
  var pollShown = false
  private var actionHandler: PostShareHandler? = null
  internal var lastUpdateTime: Long = 0L
  lateinit var widgetConfig: VerMediaPostWidgetViewConfig
  /**
   * True while the full title (or a title within the limit) is showing, false while the view-more
   * form is showing. For example, a 300-character title with limit 150 binds as false.
   */
  private var titleTruncated = false

  init {
    CommonUtils.getCurrentUser(context)
  }

  /**
   * Background scope for comment sends and the report dialog. Any view work launched from it must
   * switch to Dispatchers.Main.
   */
  private val scope = CoroutineScope(Job() + Dispatchers.Default)
  /**
   * Passed to TextScrollMovement whenever toggleTitleExpansion shows the full title.
   */
  private val linkHandler = TouchSetupListener(this)
  private val animatorListener = NoOpAnimatorListener()

  init {
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.MATCH_PARENT
    )
    binding.userLabel.setGradientBackground(
      R.color.color_003540,
      dpToPx(8f),
      0,0
    )
    // Remote config flags decide, per view instance, whether the reply/share strip shows, whether
    // the download button hides, and whether the share icon becomes a download icon.
    if(!FirebaseRemoteConfigUtil.homeFeedShort) binding.replyShareCL.makeVisible()
    if(FirebaseRemoteConfigUtil.canHideDownloadButton()) binding.downloadButton.hideView()
    if(FirebaseRemoteConfigUtil.canShowDownloadButtonForShare() && FirebaseRemoteConfigUtil.canShowDownloadSheet()){
      binding.androidShareIcon.setImageResource(R.drawable.ic_download)
    }
    binding.commentStrip.commentEditTextLL.backgroundTintList =
      ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_color_36))
    val currentUser = CommonUtils.getCurrentUser(getContext())
    // The avatar in the comment strip is hidden when the current user has no image URL.
    if(currentUser.imageUrl.isNullOrEmpty()){
      binding.commentStrip.currentUserImg.hideView()
    }else{
      binding.commentStrip.currentUserImg.makeVisible()
      binding.commentStrip.currentUserImg.bindUser(currentUser,25)
    }
    binding.commentStrip.replyET.text.clear()
    binding.commentStrip.replyET.setTextColor(Color.WHITE)
    binding.commentStrip.replyET.setHintTextColor(Color.WHITE)
    binding.commentStrip.selectMedia.imageTintList =
      ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white))
    // Plain clicks on these views go to onClick, which dispatches on the view id.
    binding.shortPageRoot.setOnClickListener(this)
    binding.whatsappShareLL.setOnClickListener(this)
    binding.androidShare.setOnClickListener(this)
    binding.replyLayout.setOnDebouncedClickListener {
      openCommentsSheet()
    }
    binding.commentLL.setOnDebouncedClickListener {
      openCommentsSheet()
    }
    binding.download.setOnClickListener(this)
    binding.commentCountText.setOnClickListener(this)
    binding.bestCommentList.setOnClickListener(this)
    binding.likeCount.setOnClickListener(this)
    binding.userName.setOnClickListener(this)
    binding.postTitle.setOnClickListener(this)
    binding.fullPostTitle.setOnClickListener(this)
    // Synthetic view lookup through the view cache
    val menuOption = viewCache[R.id.menuOption]
      ?: findViewById<View>(R.id.menuOption)?.also { viewCache[R.id.menuOption] = it }
    (menuOption as ImageView).setSafeClickListener {
      val optionsPopup = PopupMenu(getContext(), menuOption)
      optionsPopup.menuInflater.inflate(R.menu.more_options_menu, optionsPopup.menu)
      optionsPopup.setOnMenuItemClickListener(this)
      optionsPopup.show()
    }
    binding.postTitle.setOnLongClickListener {
      // Requires a bound widgetConfig with a non-null id, because getParentId() is
      // force-unwrapped.
      SessionTracker.shareContent(getParentId()!!, "post", widgetConfig.mediaPostWidgetDataConfig.data?.postSource)
      // A long press copies the title text itself, not a link, and shows a toast.
      copyPostLink()
      true
    }
    binding.fullPostTitle.setOnLongClickListener {
      SessionTracker.shareContent(getParentId()!!, "post", widgetConfig.mediaPostWidgetDataConfig.data?.postSource)
      copyPostLink()
      true
    }
    // Opens the first URL that updateView found in the title. It does nothing when there is no
    // URL, and a failing start, such as no app for the intent, is only reported.
    binding.openLink.setOnClickListener {
      openLinkUrl?.let { url ->
        try {
          getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
          e.logException()
        }
      }
    }
    binding.reShareLL.setOnClickListener {
      SessionTracker.shareContent(getParentId()!!, "post", widgetConfig.mediaPostWidgetDataConfig.data?.postSource)
      actionHandler?.reShare()
    }
    binding.promoteLL.setOnClickListener {
      // The promotion strip, and the user label below, reuse the user-name click, which opens the
      // author's profile.
      onClick(binding.userName)
    }
    // Debounced to 1000 ms. A trimmed blank comment is ignored. A non-blank one is sent as
    // optimized, so the comments sheet does not open.
    binding.commentStrip.postComment.setOnDebouncedClickListener(1000L) {
      val comment = binding.commentStrip.replyET.text.toString().trim()
      if (comment.isNotEmpty()) {
        updateCommentsAsync(comment, true)
      }
    }
    binding.commentStrip.selectMedia.setOnDebouncedClickListener {
      openCommentsSheet(true, false)
    }
    binding.userLabel.setOnDebouncedClickListener {
      onClick(binding.userName)
    }
    binding.sensitiveLL.setOnDebouncedClickListener {
      binding.sensitiveLL.hideView()
      // Tapping the cover hides it and starts progress for the current page, which
      // startProgressFor refused while the cover was visible.
      startProgressFor(binding.viewPager.currentItem)
    }
    binding.showPollButton.setOnDebouncedClickListener {
      // pollShown is the only source of truth for this toggle, and updateView resets it to false
      // on each bind.
      if(pollShown){
        binding.pollCompose.hideView()
        pollShown = false
      }else{
        binding.pollCompose.makeVisible()
        pollShown = true
      }
    }
    // Consumes taps that would otherwise reach views behind the page
    binding.root.setOnClickListener { }
    // The reshare button's visibility follows a remote config flag.
    if (FirebaseRemoteConfigUtil.canShowReshareButton()){
      binding.reShareLL.makeVisible()
    }else{
      binding.reShareLL.hideView()
    }
  }

  /**
   * The view work hops to Main because scope runs on Dispatchers.Default. launch returns at once,
   * so this try catches only launch-time errors, not ones thrown inside the coroutine. Passing
   * false for isOptimized also opens the comments sheet. AddDirectCommentContinuation shows and
   * sends the comment (isOptimized: as a quick suggestion comment).
   */
  internal fun updateCommentsAsync(comment: String, isOptimized: Boolean) {
    try {
      scope.launch {
        // invokeSuspend runs inside the launched coroutine before the Main hop, so the field is
        // cleared only after it returns.
        AddDirectCommentContinuation(this@ShortPostView, comment, isOptimized).invokeSuspend(this)
        withContext(Dispatchers.Main) {
          binding.commentStrip.replyET.text.clear()
          if (!isOptimized) {
            openCommentsSheet(true, false)
          }
        }
      }
    } catch (e: Exception) {
      e.logException()
    }
  }

  /**
   * Returns the target page for a step. Results below 0 clamp to 0; otherwise the index wraps
   * modulo the item count. With 4 items, current 3 and direction 1 give 0, and current 0 and
   * direction -1 also give 0. It throws when the pager has no adapter, and with zero items the
   * modulo throws ArithmeticException.
   */
  internal fun wrapPageIndex(direction: Int): Int {
    val currentItem = binding.viewPager.currentItem
    val itemCount = binding.viewPager.adapter?.itemCount
    val newIndex = currentItem + direction
    return if (newIndex < 0) {
      0
    } else {
      abs(newIndex % itemCount!!)
    }
  }

  /**
   * Requires totalComment to be non-null whenever data exists. Unlike decrementCommentCount, it
   * does not rebind the comment views.
   */
  internal fun incrementCommentCount() {
    widgetConfig.mediaPostWidgetDataConfig.data?.let {
      it.totalComment = widgetConfig.mediaPostWidgetDataConfig.data?.totalComment!! + 1
    }
  }

  internal fun decrementCommentCount() {
    widgetConfig.mediaPostWidgetDataConfig.data?.let {
      it.totalComment = widgetConfig.mediaPostWidgetDataConfig.data?.totalComment!! - 1
    }
    // Rebinds on the main dispatcher through a new MainScope, so callers need not be on the main
    // thread.
    MainScope().launch {
      bindComments(widgetConfig)
    }
  }

  /**
   * Posts scrollToNext only once per install. The stored scroll_to_next flag defaults to true and
   * is set to false on the first call, so every later call returns early.
   */
  fun markScrollToNext() {
    val pref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isScrollToNext = pref.getBoolean("scroll_to_next", true)
    if (isScrollToNext) {
      ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putBoolean("scroll_to_next", false).apply()
    }
    if (!isScrollToNext) {
      return
    }
    CommonViewModel.scrollToNext.postValue(true)
  }

  private fun getParentId(): String? = widgetConfig.mediaPostWidgetDataConfig.id

  /**
   * Replaces the placeholder entry of the comment list in place, carrying over its text; a
   * placeholder no longer in the list is left alone. The author is read from the stored
   * "user_object" JSON and is null when nothing is stored.
   */
  internal fun appendLocalComment(localComment: String, placeholder: CommentWidgetDataConfig){
    val data = widgetConfig.mediaPostWidgetDataConfig.data
    val comments = data?.commentData?.data
    // Matches by identity, so an equal but distinct placeholder object is not found.
    val index = comments?.indexOfFirst { it === placeholder } ?: -1
    if (index < 0) return
    val previousComment = placeholder.text
    val json = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("user_object", "")
    val user = if(json.isNullOrEmpty()) null else GsonHelper.fromJson(json, User::class.java)
    val comment = CommentWidgetDataConfig(localComment,"comment",ApplicationContext.context.getString(R.string.moments_ago),user,text = previousComment, mediaItems = null)
    comments!!.set(index, comment)
  }

  /**
   * Builds a request for v1/post/ plus the post id and opens ListFeedFragment over
   * android.R.id.content, with 300 ms slide transitions in from the right and out to the left.
   */
  internal fun openCommentsSheet(
    scrollToLast: Boolean = false,
    markCopy: Boolean = false,
    attachment: Int? = null
  ) {
    val request = Request("v1/post/" + widgetConfig.mediaPostWidgetDataConfig.id)
    val fragment = ListFeedFragment.newInstance(FeedListArgument(request, 2))
    fragment.enterTransition = Slide(Gravity.RIGHT).apply { duration = 300L }
    fragment.exitTransition = Slide(Gravity.LEFT).apply { duration = 300L }
    val baseActivity = ApplicationContext.activityContext as BaseActivity
    baseActivity.supportFragmentManager.openFragment(fragment, android.R.id.content, true, false)
  }

  /**
   * Each attach registers a new no-op observer on the keyboard LiveData and replaces the stored
   * one. onDetachedFromWindow removes it.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    detached = false
    keyboardObserver = Observer<Boolean> { }
    CommonViewModel.isKeyboardOpen.observeForever(keyboardObserver!!)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // When the full title is showing, collapses it back to view-more. toggleTitleExpansion still
    // applies its own empty, 100 ms and length checks.
    if(titleTruncated){
      toggleTitleExpansion(true)
    }
    detached = true
    keyboardObserver?.let { CommonViewModel.isKeyboardOpen.removeObserver(it) }
  }

  override fun onClick(view: View?) {
    when(view?.id){
      binding.download.id -> {
        // Taps within 1000 ms of the last accepted one are ignored, and lastShareTime is stamped
        // before any work starts.
        if (System.currentTimeMillis() - lastShareTime >= 1000L) {
          SessionTracker.shareContent(getParentId()!!, "post", widgetConfig.mediaPostWidgetDataConfig.data?.postSource)
          lastShareTime = System.currentTimeMillis()
          val currentItem = binding.viewPager.currentItem
          // Takes the item of the current pager page. mediaItems must hold more than currentItem
          // entries.
          val item = if (!mediaItems.isNullOrEmpty()) mediaItems?.get(currentItem) else null
          // Premium path, for videos only. With a connection it captures the home screen as a
          // bitmap and opens DownloadQuoteFragment from the bottom; without one it only shows a
          // toast.
          if (FirebaseRemoteConfigUtil.canOpenPremiumPage() && item?.isVideo() == true) {
            val connectivityManager = ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Counts as connected only with Wi-Fi, cellular or Ethernet. From API 23 this is read
            // from NetworkCapabilities of the active network; below that, from the type of
            // activeNetworkInfo.
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              val activeNetwork = connectivityManager.activeNetwork
              val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
              capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
              val activeNetworkInfo = connectivityManager.activeNetworkInfo
              activeNetworkInfo != null && (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
                || activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                || activeNetworkInfo.type == ConnectivityManager.TYPE_ETHERNET)
            }
            if (!isConnected) {
              context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
            } else {
              // Requires the current activity to be HomeActivity, since its rootLayout is
              // captured.
              val bitmap = captureBitmap(view = (ApplicationContext.activityContext as HomeActivity).binding.rootLayout)
              EventTracker.trackEventWithData("quotes", "plans_page: Feed", false)
              val baseActivity = ApplicationContext.activityContext as BaseActivity
              val thumbnailPath = item.thumbnailPath ?: ""
              val isVideo = item.isVideo()
              baseActivity.supportFragmentManager.openFragment(
                DownloadQuoteFragment.create(bitmap, thumbnailPath, isVideo, item, widgetConfig),
                android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP
              )
            }
          } else {
            // Direct path: the button is swapped for a spinner. Each branch below puts the button
            // back, either in the download callback or at once when nothing can be downloaded.
            binding.download.hideView()
            binding.downloadProgress.makeVisible()
            if (item != null && item.isVideo()) {
              val videoItem = item as VideoMediaItem
              videoItem.brandingPath?.let { brandingPath ->
                (context as BaseActivity).downloadVideo(brandingPath, fallbackUrl = videoItem.originalPath) {
                  binding.downloadProgress.hideView()
                  binding.download.makeVisible()
                }
              } ?: run {
                context.showToast(context.getString(R.string.can_not_download_video))
                binding.downloadProgress.hideView()
                binding.download.makeVisible()
              }
            } else if (item != null && item.isImage()) {
              item.thumbnailPath?.let { thumbnailPath ->
                (context as BaseActivity).loadBrandedBitmapWithDefaults(thumbnailPath, resources, widgetConfig.mediaPostWidgetDataConfig.data?.userData) { _, _ ->
                  binding.downloadProgress.hideView()
                  binding.download.makeVisible()
                }
              }
              if (item.thumbnailPath == null) {
                binding.downloadProgress.hideView()
                binding.download.makeVisible()
              }
            } else {
              binding.downloadProgress.hideView()
              binding.download.makeVisible()
            }
            // Logged whenever the direct path runs, before any download has finished.
            EventTracker.trackEventWithData("post_download", widgetConfig.mediaPostWidgetDataConfig.data?.postSource, false)
          }
        }
      }
      binding.bestCommentList.id -> {
        openCommentsSheet(false, false)
      }
      binding.whatsappShareLL.id -> {
        actionHandler?.share(ShareChannel.SHORTS_WHATSAPP)
      }
      binding.androidShare.id -> {
        // When the download sheet is enabled and the post has visual media once audios are
        // removed, the share icon opens that sheet instead of sharing.
        if(FirebaseRemoteConfigUtil.canShowDownloadSheet() && widgetConfig.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios().isNotNullOrEmpty()){
          actionHandler?.showDownloadSheet()
          return
        }
        actionHandler?.share(ShareChannel.SHORTS_ANDROID)
      }
      binding.likeCount.id -> {
        openLikesList(true, widgetConfig, context)
      }
      binding.postTitle.id -> {
        toggleTitleExpansion(false)
      }
      binding.fullPostTitle.id -> {
        toggleTitleExpansion(false)
      }
      binding.userName.id -> {
        val baseActivity = ApplicationContext.activityContext as BaseActivity
        val fragment = ProfileFragment.newInstance(widgetConfig.mediaPostWidgetDataConfig.data?.userData?.userId, null)
        baseActivity.supportFragmentManager.openFragment(fragment, android.R.id.content, true, false)
      }
      binding.commentCountText.id -> {
        openCommentsSheet(false, false)
      }
    }
  }

  override fun onMenuItemClick(item: MenuItem?): Boolean {
    // Stays true for every listed item, including delete, which only reads the key. Unlisted items
    // return false.
    var isActionHandled = true
    when(item?.itemId){
      R.id.delete -> {
        widgetConfig.getKey()
      }
      R.id.report_abuse -> {
        if (widgetConfig.getKey() != null) {
          // Reporting requires a config key, and the dialog receives this view's background scope.
          openReportAbuseDialog(context, ContentType.story, widgetConfig.getKey().toString(), scope)
        }
      }
      R.id.copyLink -> {
        SessionTracker.shareContent(getParentId()!!, "post", widgetConfig.mediaPostWidgetDataConfig.data?.postSource,
          widgetConfig.mediaPostWidgetDataConfig.getCampaignId())
        val sharedText = "https://www.shortposts.example/post/${widgetConfig.mediaPostWidgetDataConfig.id}"
        // Adds UTM parameters, then builds a short link. The callback copies the short link to the
        // clipboard and shows a Copied toast.
        val utmSharedText = sharedText.addUtmParams("post", "copy","sp",widgetConfig.mediaPostWidgetDataConfig.getCampaignId())
        createShortLink(context, utmSharedText, FirebaseRemoteConfigUtil.canByPassPostDeepLink()) { shortLink ->
          val clipData = ClipData.newPlainText("label", shortLink.toString())
          ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(clipData)
          Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
        }
      }

      R.id.shareFeed -> {
        actionHandler?.share(ShareChannel.SHORTS_THREE_DOT)
      }

      R.id.downloadMedia -> {
        actionHandler?.showDownloadSheet()
      }

      else -> {
        isActionHandled = false
      }
    }
    return isActionHandled
  }

  /**
   * Throws ClassCastException unless the listener is a CommentActions. The stored listener is
   * later passed to the like button.
   */
  override fun updateListener(listener: WidgetListener) {
    this.listener = listener as CommentActions
  }

  override fun updateView(widgetViewConfig: WidgetViewConfig) {
    val config: VerMediaPostWidgetViewConfig = widgetViewConfig as VerMediaPostWidgetViewConfig
    // Stored first, because bindComments, the click handlers and startProgressFor all read
    // widgetConfig.
    widgetConfig = config
    // Resets the state left by the previous post, because the same view can be rebound to another
    // post.
    binding.postTitle.text = ""
    binding.fullPostTitle.text = ""
    binding.postTitle.makeVisible()
    binding.fullPostTitle.hideView()
    lastToggleTime = 0L
    binding.pollCompose.hideView()
    binding.showPollButton.hideView()
    pollShown = false
    binding.postTitle.setOnTouchListener(ParentTouchListener.INSTANCE)
    binding.sensitiveLL.hideView()
    binding.commentCountText.hideView()
    // A new share handler per bind. Share, reshare, download-sheet and poll callbacks all go
    // through it.
    actionHandler = PostShareHandler(context, config)
    // The tab dots show only with more than one media item. A null data object or null list hides
    // them.
    config.mediaPostWidgetDataConfig.data
      ?.mediaItems?.let {
        if(it.size > 1) binding.tabLayout.makeVisible()
        else binding.tabLayout.hideView()
      }
      ?: binding.tabLayout.hideView()
    // A null reshare count is treated as 0, and the count shows only when it is above 0.
    if((config.mediaPostWidgetDataConfig.data?.reShareCount ?: 0L) > 0L){
      binding.reShareCount.makeVisible()
      binding.reShareCount.text = config.mediaPostWidgetDataConfig.data?.reShareCount.toString()
    }else{
      binding.reShareCount.hideView()
    }
    val title = config.title
    // Finds URLs with the listed schemes in the title. Only the first match becomes openLinkUrl
    // and shows the open-link button; no match clears it and hides the button.
    val regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?+-=\\\\.&]*)"
    val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
    val matcher = pattern.matcher(title)
    val urlList: MutableList<String> = ArrayList()
    while (matcher.find()) {
      val actualUrl = title.substring(matcher.start(0), matcher.end(0))
      urlList.add(actualUrl)
    }
    if (urlList.size > 0){
      openLinkUrl = urlList[0]
      binding.openLink.makeVisible()
    }
    else{
      openLinkUrl = null
      binding.openLink.hideView()
    }
    CommonViewModel.updateLastVisit(config)
    // The location is cut to 35 characters and joined to the created time with " • ". For example,
    // a 50-character location keeps its first 35 characters, then the bullet, then the time.
    binding.feedLocation.text = StringBuilder()
      .append(config.mediaPostWidgetDataConfig.data?.location?.text?.take(35) ?: "").append(" \u2022 ")
      .append(config.mediaPostWidgetDataConfig.data?.created?.trim() ?: "")
      .toString()

    // Provisional value; the title branches below overwrite it for both media and no-media posts.
    titleTruncated = true
    SessionTracker.markSeen(config.getKey().toString(), config.mediaPostWidgetDataConfig.data?.postSource)
    // Together with the cleared mediaViews, this makes the next startProgressFor the first one for
    // this post.
    firstBind = true
    mediaViews.clear()
    var postTitle = config.mediaPostWidgetDataConfig.data?.title?.trim()
    config.mediaPostWidgetDataConfig.data?.let {
      it.userData?.let {
          user ->
        binding.userImageView.bindUser(user,50)
        binding.subscribeButton.configure(user, true, true, showConnectIcon = true, useWhiteText = true)
        binding.userName.text = WordUtils.capitalize(user.name?.trim())
        if(user.verified){
          binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.blue_tick, 0)
        }else{
          binding.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
      }
    }
    val bestComments = arrayListOf<CommentWidgetDataConfig>()
    config.mediaPostWidgetDataConfig.data?.commentData?.data?.forEach{
      comment ->
      bestComments.add(comment as CommentWidgetDataConfig)
    }
    bindComments(config)

    if(config.mediaPostWidgetDataConfig.data?.userData?.getLabelsAsString().isNullOrEmpty()){
      binding.userLabel.hideView()
      binding.userProfession.makeVisible()
      if(config.mediaPostWidgetDataConfig.data?.userData?.profession.isNullOrEmpty().not()){
        binding.userProfession.text = config.mediaPostWidgetDataConfig.data?.userData?.profession
      }else{
        binding.userProfession.hideView()
      }
    }else{
      binding.userLabel.makeVisible()
      binding.userProfession.hideView()
      binding.userLabel.text = config.mediaPostWidgetDataConfig.data?.userData?.getLabelsAsString()
    }

    // Keeps only video and image items; nulls and other item types are dropped, so pager positions
    // count only these.
    mediaItems = arrayListOf<MediaItem>()
    // Also entered when the source list is null, because null != 0, which yields an adapter over
    // an empty list.
    if(config.mediaPostWidgetDataConfig.data?.mediaItems?.size != 0){
      config.mediaPostWidgetDataConfig.data?.mediaItems?.forEach {
          item ->
        if(item != null && (item.isVideo() or item.isImage()))
          mediaItems?.add(item)
      }
      val imageAdapter : ShortPageAdapter? = mediaItems?.let {
        ShortPageAdapter(it, context, MediaViewAddListener(this), PageNavigationListener(this), config.mediaPostWidgetDataConfig.id, ReactionRequireData(config.mediaPostWidgetDataConfig.data?.postSource, config.mediaPostWidgetDataConfig.id))
      }
      binding.viewPager.apply {
        adapter = imageAdapter
        // Keeps up to 4 pages off-screen and disables swiping. Pages change only from code, such
        // as PageNavigationListener.
        offscreenPageLimit = 4
        isUserInputEnabled = false
      }

      // The previous mediator is detached before a new one attaches, so rebinding does not stack
      // mediators on the tab layout.
      tabMediator?.detach()
      tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }

      // The old page callback is unregistered before the new one is registered, so only the newest
      // callback reacts to page changes.
      pageChangeCallback?.let {
        binding.viewPager.unregisterOnPageChangeCallback(it)
      }

      val callback = ShortPagePageChangeCallback(this)
      pageChangeCallback = callback

      binding.viewPager.registerOnPageChangeCallback(callback)

      mediaItems?.apply {
        // Makes the first N progress children visible for N items. getChildAt returns null past
        // the last child, and the ?. skips it.
        for (i in 0 until this.size) {
          llProgress.getChildAt(i)?.makeVisible()
        }
      }

      binding.viewPager.currentItem = 0
    }

    maxTitleLength = if (mediaItems.isNotNullOrEmpty()) {
      if (mediaItems?.get(0)?.isVideo() == true) 90 else 150
    } else {
      150
    }

    if (mediaItems?.size == 0) {
      maxTitleLength = 200
    }

    // Without media, the title goes into fullPostTitle on a fixed background. With media, the
    // overlay postTitle is used.
    if(mediaItems.isNullOrEmpty()){
      binding.fullPostTitle.background = resources.getDrawable(BgResources.listOfDrawable[3],null)
      binding.postTitle.hideView()
      binding.fullPostTitle.makeVisible()
      // The length check uses the trimmed data title but cuts config.title. For example, a
      // 250-character title with limit 200 shows its first 200 characters plus view more, and
      // titleTruncated becomes false.
      if((postTitle?.length ?: 0) > maxTitleLength) {
        binding.fullPostTitle.text = appendViewMore(config.title.substring(0, maxTitleLength), context = context)
        titleTruncated = false
      }else{
        titleTruncated = true
        binding.fullPostTitle.text = config.title.trim()
      }
    }else{
      binding.fullPostTitle.hideView()
      binding.postTitle.makeVisible()
    }

    if(!postTitle.isNullOrEmpty() && !mediaItems.isNullOrEmpty()) {
      binding.postTitle.makeVisible()
      if (postTitle.length > maxTitleLength) {
        postTitle = "*" + postTitle.substring(0, maxTitleLength) + "...*"
        binding.postTitle.text = appendViewMore(config.title.substring(0, maxTitleLength), context = context)
        titleTruncated = false
      } else {
        binding.postTitle.text = config.title.trim()
        titleTruncated = true
      }
    } else {
      binding.postTitle.hideView()
      postTitle = ""
    }
    postTitle.replace("\n",". ")

    // Like counts come back through LikeCountListener, which hides the count at zero.
    binding.like.bind(
      config.mediaPostWidgetDataConfig.data?.reactions,
      getParentId(),
      listener,
      LikeCountListener(this),
      true,
      ReactionRequireData(config.mediaPostWidgetDataConfig.data?.postSource, config.mediaPostWidgetDataConfig.id))

    // The share count is hidden only when it equals 0.
    if(config.mediaPostWidgetDataConfig.data?.shareCount == 0L)
      binding.shareCount.hideView()
    else binding.shareCount.makeVisible()
    binding.shareCount.text = config.mediaPostWidgetDataConfig.data?.shareCount.toString()
    binding.replyLayout.configure(null, EmojiSuggestionListener(this), true, isAReply = false)
    // Promoted posts show a call-to-action strip whose icon and tint follow the redirection type.
    // An unmatched or null type keeps the initial icon and color.
    if(widgetConfig.mediaPostWidgetDataConfig.data?.isPromoted ?: false){
      binding.promoteLL.makeVisible()
      val redirectionType = widgetConfig.mediaPostWidgetDataConfig.data?.redirection?.ty
      var icon = R.drawable.whatsapp_svg
      var color = R.color.color_20851C
      when (redirectionType) {
        SocialLinkType.WEBSITE.name -> {
          icon = R.drawable.website_icon
          color = R.color.color_F27418
        }
        SocialLinkType.WHATSAPP.name -> {
          icon = R.drawable.whatsapp_svg
          color = R.color.color_20851C
        }
        SocialLinkType.PROFILE.name -> {
          icon = R.drawable.ic_logo_rounded_silhouette
          color = R.color.app_primary_color
        }
        SocialLinkType.YOUTUBE.name -> {
          icon = R.drawable.youtube_bw
          color = R.color.color_FF0000
        }
        SocialLinkType.FACEBOOK.name -> {
          icon = R.drawable.facebook_bw
          color = R.color.color_1877F2
        }
      }
      binding.promoteIcon.setImageResource(icon)
      // Falls back to "visit profile" when ctaText is null.
      binding.promoteText.text = widgetConfig.mediaPostWidgetDataConfig.data?.ctaText ?: "visit profile"
      binding.promoteLL.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }else{
      binding.promoteLL.hideView()
    }
    // The cover makes startProgressFor pause playback and return until the cover is tapped.
    if(config.mediaPostWidgetDataConfig.data?.isSensitive == true){
      binding.sensitiveLL.makeVisible()
    }
    // Copies the handler into a local, so the posted lambda keeps this bind's handler even if a
    // later bind replaces the field.
    val actionHandler = actionHandler
    widgetConfig.mediaPostWidgetDataConfig.data?.poll?.let { poll ->
      binding.showPollButton.makeVisible()
      // Composition is posted to the main looper instead of running inline. The panel itself stays
      // hidden until the poll button is tapped.
      Handler(Looper.getMainLooper()).post {
        binding.pollCompose.setContent {
          PollComposable(poll, actionHandler!!).invoke()
        }
      }
    }
  }

  override fun updateViewWithPayload(widgetViewConfig: WidgetViewConfig, payload: Any?) {
    val config: VerMediaPostWidgetViewConfig = widgetViewConfig as VerMediaPostWidgetViewConfig
  }

  /**
   * Clears and rebuilds the comment preview from the config. Top-level comments and their replies
   * are flattened in order: two comments with one reply each give c1, r1, c2, r2. The casts throw
   * if an entry is not a CommentWidgetDataConfig.
   */
  fun bindComments(config: VerMediaPostWidgetViewConfig){
    binding.bestCommentList.removeAllViews()
    val data = config.mediaPostWidgetDataConfig.data ?: return
    val commentCount = config.mediaPostWidgetDataConfig.data!!.totalComment
    val bestComments = arrayListOf<CommentWidgetDataConfig>()
    data.commentData?.data?.forEach {
        comment ->
      comment as CommentWidgetDataConfig
      bestComments.add(comment)
      comment.commentData?.data?.forEach{
          reply ->
        bestComments.add(reply as CommentWidgetDataConfig)
      }
    }
    // Only one preview row is inflated. When there is more than one entry, animateBestComment
    // cycles that row through them.
    if(bestComments.isNotEmpty()){
      val userView = LayoutInflater.from(context).inflate(R.layout.best_comment_layout, binding.bestCommentList, false)
      (userView.findViewById<ImageView>(R.id.bestComment1Icon)).apply {
        setColorFilter(Color.argb(255, 255, 255, 255))
      }
      userView.findViewById<TextView>(R.id.bestCommentUserName).setTextColor(ContextCompat.getColor(context,R.color.white))
      userView.findViewById<TextView>(R.id.bestCommentText).setTextColor(ContextCompat.getColor(context,R.color.white))
      binding.bestCommentList.addView(userView)
      bindBestComment(userView,bestComments,this,0)
      if(bestComments.size > 1) animateBestComment(userView,bestComments,this,0)
    }
    // Shows the count for a positive total but never hides it here; updateView hides it before
    // calling this.
    if(commentCount != null && commentCount > 0){
      binding.commentCountText.makeVisible()
      binding.commentCountText.text = commentCount.toString()
    }
  }

  /**
   * Each cycle waits 3 s, then slides the row up by 80% of its height over 500 ms. It then moves
   * the row to 50% of its height below, binds the next comment and calls itself again, wrapping
   * after the last index; three comments run 0, 1, 2, 0, and so on.
   */
  private fun animateBestComment(
    userView: View,
    bestComments: ArrayList<CommentWidgetDataConfig>,
    view: ShortPostView,
    index: Int
  ) {
    userView.animate().setStartDelay(3000L)
      .setDuration(500L).translationY(-userView.height.toFloat() * 0.8f)
      .withEndAction {
        var newIndex = index + 1
        if (newIndex >= bestComments.size) {
          newIndex = 0
        }
        userView.translationY = userView.height.toFloat() * 0.5f
        bindBestComment(userView, bestComments, view, newIndex)
        animateBestComment(userView, bestComments, view, newIndex)
      }.start()
  }

  /**
   * Sets the name line to the capitalized first name plus a colon. Text takes priority over media.
   * For a media-only comment, the first item picks a video, audio or photo label with an icon. A
   * comment with neither keeps the previous text.
   */
  private fun bindBestComment(
    userView: View,
    commentsList: ArrayList<CommentWidgetDataConfig>,
    view: ShortPostView,
    index: Int
  ){
    userView.findViewById<TextView>(R.id.bestCommentUserName).apply {
      text = "${WordUtils.capitalize(commentsList[index].userData?.firstName)}:"
    }
    if(commentsList[index].text.isNullOrEmpty().not()){
      userView.findViewById<TextView>(R.id.bestCommentText).apply {
        text = commentsList[index].text
      }
    }
    else if(commentsList[index].mediaItems.isNotNullOrEmpty()){
      val mediaItem = commentsList[index].mediaItems?.get(0)
      if(mediaItem != null){
        if(mediaItem.isVideo()){
          userView.findViewById<TextView>(R.id.bestCommentText).apply {
            text = view.context.getString(R.string.video_text)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.video,0,0,0)
          }
        }else if(mediaItem.isAudio()){
          userView.findViewById<TextView>(R.id.bestCommentText).apply {
            text = view.context.getString(R.string.audio)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.microphone,0,0,0)
          }
        }else{
          userView.findViewById<TextView>(R.id.bestCommentText).apply {
            text = view.context.getString(R.string.photo_text)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.gallery,0,0,0)
          }
        }
      }
    }
  }

  /**
   * Copies the post's title text, not a URL, under the clip label "label", then shows a Copied
   * toast.
   */
  private fun copyPostLink() {
    val clipData: ClipData = ClipData.newPlainText("label", widgetConfig.title)
    ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(clipData)
    Toast.makeText(context,"Copied", Toast.LENGTH_SHORT).show()
  }

  /**
   * Switches a title longer than maxTitleLength between its view-more form and its full bold form.
   * A call with shouldExpand true while the full title is showing collapses it; every other call
   * shows the full title. Empty titles and calls within 100 ms of the last accepted one are
   * ignored, and shorter titles only stamp the toggle time.
   */
  fun toggleTitleExpansion(shouldExpand: Boolean) {
    if (widgetConfig.title.length == 0) {
      return
    }
    if (System.currentTimeMillis() - lastToggleTime < 100L) {
      return
    }
    lastToggleTime = System.currentTimeMillis()
    val titleLength = widgetConfig.mediaPostWidgetDataConfig.data?.title?.length
    if (titleLength != null && titleLength > maxTitleLength) {
      if (titleTruncated && shouldExpand) {
        titleTruncated = false
        binding.postTitle.setOnTouchListener(InterceptFocusTouchListener.DISALLOW)
        binding.fullPostTitle.setOnTouchListener(TouchInterceptListener.INSTANCE)
        binding.fullPostTitle.scrollY = 0
        binding.postTitle.scrollY = 0
        if(mediaItems.isNullOrEmpty()){
          binding.fullPostTitle.text = appendViewMore(widgetConfig.title.substring(0, maxTitleLength), context = context)
        }else{
          binding.postTitle.text = appendViewMore(widgetConfig.title.substring(0, maxTitleLength), context = context)
        }
        titleTruncated = false
      } else {
        // Full mode installs the scrolling movement method, which is wired to linkHandler, on both
        // title views.
        binding.postTitle.movementMethod = TextScrollMovement(linkHandler)
        binding.fullPostTitle.movementMethod = TextScrollMovement(linkHandler)
        if(mediaItems.isNullOrEmpty()){
          binding.fullPostTitle.text = boldText(widgetConfig.mediaPostWidgetDataConfig.data?.title ?: "")
        }else{
          binding.postTitle.text = boldText(widgetConfig.mediaPostWidgetDataConfig.data?.title ?: "")
        }
        titleTruncated = true
        binding.fullPostTitle.setOnTouchListener(SwitchTouchListener.DISALLOW)
        binding.postTitle.setOnTouchListener(SwitchTouchListener.DISALLOW)
        // Records a read every time the full title is shown. Throws if the post id is null.
        SessionTracker.markPostReads(widgetConfig.mediaPostWidgetDataConfig.id!!)
      }
    }
  }

  /**
   * Starts auto-advance for a page: images get a 5 s progress animation, and videos wait for their
   * first playback end. Either way, markScrollToNext follows. It returns early, pausing the
   * player, while the sensitive cover is visible, and also returns when there are no media items.
   */
  fun startProgressFor(position: Int) {
    if(widgetConfig.mediaPostWidgetDataConfig.data?.isSensitive == true && binding.sensitiveLL.isVisible()){
      AudioVideoPlayerManager.getInstance(context).pausePlayer()
      return
    }
    NotificationDeepLinks.putDeepLinkParams(widgetConfig.mediaPostWidgetDataConfig.id,widgetConfig.mediaPostWidgetDataConfig.data?.title)
    if(titleTruncated) {
      if(widgetConfig.title.length > maxTitleLength) {
        binding.postTitle.setOnTouchListener(ScrollLockTouchListener.INSTANCE)
      }
    }
    if (mediaItems.isNullOrEmpty()) return
    // On the first call after a bind, a non-zero position is applied to the pager without
    // animation.
    if (firstBind && position != 0) {
      binding.viewPager.setCurrentItem(position, false)
    }
    firstBind = false
    val views = mediaViews
    for (mediaView in views) {
    }
    // Nothing happens if the media view for this position has not been added to mediaViews yet.
    if(views.size > position){
      val mediaView = views[position]
      // Only a view whose item is known and is not a video takes the image branch. A null item
      // falls through to the playback-end branch.
      if(mediaView?.mediaItem?.isVideo() == false) {
        AudioVideoPlayerManager.getInstance(context).pausePlayer()
        // Animates the indicator's progress from 0 to 100 over 5000 ms, about 20 points per
        // second. Cancelling an Animator also delivers onAnimationEnd, so a cancel from the
        // page-change callback reaches markScrollToNext as well.
        ongoingObjectAnimator = ObjectAnimator.ofInt(currentProgressIndicator, "progress", 0, 100).apply {
          duration = 5000L
          addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
              markScrollToNext()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
          })
          start()
        }
        ongoingObjectAnimator?.addListener(animatorListener)
        ongoingObjectAnimator?.addUpdateListener(EmptyAnimatorUpdateListener.INSTANCE)
        return
      }
      // The counter makes only the first playback end seen by this listener trigger
      // markScrollToNext; later ends, such as replays, are ignored.
      var completedCount = 0
      views[position]?.setOnPlaybackEndListener {
        completedCount++
        if (completedCount == 1 && views.getOrNull(position) != null) {
          markScrollToNext()
        }
      }
    }
  }
}
