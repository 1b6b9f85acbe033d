/*
 * Shows a vertically paging feed of short media posts, one item per screen. onCreateView builds
 * the binding once, sets up the RecyclerView and the listener and observer helpers, which all take
 * this fragment, and starts the first load through loadFeed(null). loadFeed and refreshFeed both
 * pause the shared player and check connectivity before asking feedList to load a URL. When
 * offline, they replace the list with GenericErrorView, whose retry button calls
 * refreshFeed(true). lastRefreshTime is shared state: refreshFeed uses it for its throttle and
 * onResume uses it to detect a stale feed, while onPageChanged uses lastVisiblePosition to act
 * once per page.
 */
package com.android.zero.short_page

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.search.TestSearchFragment
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.FeedParamsViewModel
import app.ui.binding.LocationFeedBinding
import feed.url.FeedUrlBuilder
import app.helpers.reportException
import app.links.appendQuery
import app.player.AudioVideoPlayerManager
import kotlin.jvm.internal.Ref
import com.aghajari.zoomhelper.ZoomHelper
import app.share.ApiConfig
import app.share.UserPrefs
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.share.setLightStatusBarColor
import app.share.setPaddingWithDummyBars
import app.share.setWhiteStatusBar
import app.feed.BooleanFlagObserver
import app.feed.FeedParamsObserver
import app.feed.FeedTabObserver
import app.feed.LocationObserver
import app.feed.ScrollNudgeObserver
import app.feed.ScrollRetryRunnable
import app.feed.ScrollToNextObserver
import app.feed.ShortPageLoadingListener
import app.feed.ShortPageRefreshListener
import app.feed.ShortPageScrollListener
import app.feed.ShortPostView as ShortPageWidgetView
import app.feed.TabStateScrollListener
import app.base.BaseActivity
import feed.videocache.ExoPlayerCacheUtils
import app.feed.tab.WidgetViewHolder
import app.widgetview.MediaPostCardView

/**
 * Implements View.OnClickListener itself, so every header button goes through the single onClick
 * dispatcher, which switches on view id.
 */
@UnstableApi
class ShortPageFragment : BaseFragment(), View.OnClickListener {

    /**
     * When non-null, loadFeed sends it as a one-item widget config via loadRequest instead of a
     * plain URL. It takes precedence over baseQuery and contentId.
     */
    private var config: WidgetDataConfig? = null

    var position = 0

    /**
     * Wall-clock millis at the start of the last loadFeed or refreshFeed. 0 means nothing was
     * loaded yet, and onResume then skips its staleness refresh.
     */
    private var lastRefreshTime = 0L
    /**
     * Caller-supplied feed URL. loadFeed appends location and media parameters to it and writes
     * the result back into this field.
     */
    private var baseQuery: String? = null

    /**
     * Decides which of closeButton and locationView onCreateView shows.
     */
    private var showCloseButton = false
    /**
     * Used only when config and baseQuery are null and the value is non-empty; loadFeed then adds
     * id=<contentId> to the default feed URL.
     */
    private var contentId: String? = null
    /**
     * Kept across view re-creation; onCreateView returns the existing root instead of inflating
     * again.
     */
    lateinit var binding: LocationFeedBinding
    lateinit var viewModel: ShortPageViewModel
    /**
     * Public flags for the helper listeners and observers. Within this class only isFirstLoad is
     * assigned, set to true at the end of onCreateView.
     */
    var loaded = false
    var isFirstLoad = false
    var onPauseCalled = false
    /**
     * Makes buildFeedUrl use cat=viral instead of CommonViewModel.feedCategory.
     */
    private var viralFeed = false

    var lastSeenTime = 0L
    /**
     * Adapter position last handled by onPageChanged. Starting at NO_POSITION (-1) means any real
     * position differs on the first page change.
     */
    var lastVisiblePosition: Int = RecyclerView.NO_POSITION

    companion object {
        /**
         * Every argument is optional. With all defaults, loadFeed falls through to the plain
         * distance feed built by buildFeedUrl.
         */
        fun newInstance(
            config: WidgetDataConfig? = null,
            position: Int = 0,
            baseQuery: String? = null,
            contentId: String? = null,
            showCloseButton: Boolean = false,
            viralFeed: Boolean = false
        ): ShortPageFragment {
            val fragment = ShortPageFragment()
            fragment.config = config
            fragment.position = position
            fragment.baseQuery = baseQuery
            fragment.contentId = contentId
            fragment.showCloseButton = showCloseButton
            fragment.viralFeed = viralFeed
            return fragment
        }
    }

    // Age after which the feed counts as stale in onResume.
    private val refreshIntervalMs = 20L * 60 * 1000L

    /**
     * Both strings request ty=media_post_video and differ only in visualMediaOnly. The
     * homeFeedShort remote flag selects allMediaQuery.
     */
    private val videoOnlyQuery = "ty=media_post_video&visualMediaOnly=true"
    private val allMediaQuery = "ty=media_post_video&visualMediaOnly=false"

    /**
     * Returns a path relative to ApiConfig.apiBaseUrl, which callers prepend. Example: with
     * viralFeed true and homeFeedShort false, the distance feed URL gets cat=viral and then
     * ty=media_post_video&visualMediaOnly=true appended.
     */
    fun buildFeedUrl(): String {
        val feedBaseParam =
            FeedUrlBuilder.getFeedUrl(null, type = "distance").appendQuery(
                if (viralFeed) "cat=viral"
                else CommonViewModel.feedCategory
            )
        return feedBaseParam.appendQuery(if (FirebaseRemoteConfigUtil.homeFeedShort) allMediaQuery else videoOnlyQuery)
    }

    /**
     * A non-null url is loaded directly. Otherwise the source is chosen in this order: config,
     * baseQuery, contentId, then the default feed.
     */
    fun loadFeed(url: String?) {
        if (context == null || !isAdded) {
            return
        }
        // Stamped before the network check, so an offline attempt still restarts refreshFeed's
        // throttle window and onResume's age check.
        lastRefreshTime = System.currentTimeMillis()
        stopPlayback()
        // Counts as online only when the active network has a Wi-Fi, cellular or Ethernet
        // transport. Any other transport, or no active network, yields false.
        val isNetworkAvailable =
            (ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activeNetwork?.let { getNetworkCapabilities(it) }?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    // With no active network the type is null, which matches none of the three
                    // constants, so the result is false.
                    activeNetworkInfo?.type.let {
                        it == ConnectivityManager.TYPE_WIFI || it == ConnectivityManager.TYPE_MOBILE || it == ConnectivityManager.TYPE_ETHERNET
                    }
                }
            }
        if (isNetworkAvailable.not()) {
            showError()
            return
        }
        if (url != null) {
            binding.feedList.setEmpty()
            binding.feedList.loadUrl(url)
            return
        }
        // Re-shows the views that showError hides, since this path can run after an offline error.
        binding.swipeRefresh.makeVisible()
        binding.feedList.makeVisible()
        binding.feedList.setEmpty()
        when {
            config != null -> binding.feedList.loadRequest(listOf(config!!), ApiConfig.apiBaseUrl + buildFeedUrl())
            baseQuery != null -> {
                // Prefers the northeast corner of the current map bounds. Without bounds it falls
                // back to the saved lat/lng, which interpolates as "location=null,null" when
                // nothing is stored.
                val currentBounds = CurrentLocationStore.currentBounds
                val latLng = if (currentBounds != null) {
                    "location=${currentBounds.northeast.latitude},${currentBounds.northeast.longitude}"
                } else {
                    val latLng = UserPrefs.getLatLng(ApplicationContext.context)
                    "location=${latLng?.latitude},${latLng?.longitude}"
                }
                // The extended string is stored back into baseQuery, so any later call starts from
                // it.
                baseQuery = baseQuery!!.appendQuery(latLng).appendQuery(allMediaQuery)
                binding.feedList.loadUrl(baseQuery!!)
            }

            // Example: contentId "abc" loads the default feed URL with id=abc appended.
            !contentId.isNullOrEmpty() -> binding.feedList.loadUrl(ApiConfig.apiBaseUrl + buildFeedUrl().appendQuery("id=$contentId"))
            else -> binding.feedList.loadUrl(ApiConfig.apiBaseUrl + buildFeedUrl())
        }
    }

    /**
     * Throttled: unless byIcon is true, a call within 2500 ms of the last load returns at once.
     * Example: lastRefreshTime 10,000 and now 12,000 gives elapsed 2,000, so it returns; a call at
     * 13,000 proceeds.
     */
    fun refreshFeed(byIcon: Boolean = false) {
        val elapsed = System.currentTimeMillis() - lastRefreshTime
        if (elapsed < 2500 && !byIcon) {
            return
        }
        // Clears any error view first; the visibility calls further down bring the list back.
        binding.errorView.hideContent(null)
        if (!isAdded || context == null) return
        lastRefreshTime = System.currentTimeMillis()
        stopPlayback()
        // Same connectivity test as in loadFeed.
        val isNetworkAvailable =
            (ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activeNetwork?.let { getNetworkCapabilities(it) }?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    activeNetworkInfo?.type.let {
                        it == ConnectivityManager.TYPE_WIFI || it == ConnectivityManager.TYPE_MOBILE || it == ConnectivityManager.TYPE_ETHERNET
                    }
                }
            }
        if (!isNetworkAvailable) {
            showError()
            return
        }
        binding.footerLoading.makeVisible()
        binding.swipeRefresh.makeVisible()
        binding.feedList.makeVisible()
        if (!isAdded || context == null) return
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
        binding.feedList.setEmpty()
        // The new URL is requested only after markSeenOnServer reports completion, so the items
        // seen so far are sent to the server before the feed is refetched. The spinner is stopped
        // through runOnUiThread, and loadUrl is called from the callback directly.
        SessionTracker.markSeenOnServer(onComplete = {
            try {
                activity?.runOnUiThread { binding.swipeRefresh.isRefreshing = false }
            } catch (e: Exception) {
                e.reportException()
            }
            binding.feedList.loadUrl(ApiConfig.apiBaseUrl + if (viewModel.visible.value == true) buildFeedUrl() else FeedUrlBuilder.getFeedUrl(null, type = "distance").appendQuery(if (FirebaseRemoteConfigUtil.homeFeedShort) allMediaQuery else videoOnlyQuery).appendQuery("cat=recent"))
        })
    }

    /**
     * Only pauses the shared player. requireContext throws when detached, so loadFeed and
     * refreshFeed check isAdded before calling this.
     */
    private fun stopPlayback() {
        val audioVideoPlayerManager =
            AudioVideoPlayerManager.getInstance(requireContext())
        audioVideoPlayerManager.pausePlayer()
    }

    /**
     * Pushes the list's media id/URI pairs to the cache helper on every call, even when detached
     * or on the same page. After that, it acts only when the last visible position has moved.
     */
    fun onPageChanged(toPosition: Int) {
        ExoPlayerCacheUtils.setCdnItems(binding.feedList.mediaIdUriList)

        if (context == null || !isAdded) return
        val manager = binding.feedList.recyclerView.layoutManager as LinearLayoutManager
        // use last visible position for determining "visible" item
        val lastPos = manager.findLastVisibleItemPosition()
        // Repeated scroll callbacks for the same page stop here, so shorts_swipe is logged once
        // per page.
        if (lastPos == lastVisiblePosition) return
        val lastView = binding.feedList.recyclerView
            .findViewHolderForAdapterPosition(lastPos)

        // Recorded before the type checks, so a page whose holder was not yet bound (null) is
        // still treated as handled and is not revisited.
        lastVisiblePosition = lastPos

        when {
            // Reels player
            lastView != null && (lastView as WidgetViewHolder).widget?.widgetView is ShortPageWidgetView -> {
                val reelsWidget =
                    lastView.widget?.widgetView as ShortPageWidgetView
                // Progress is started for toPosition, while the logged value is lastPos as text.
                reelsWidget.startProgressFor(toPosition)
                eventTracker.logEvent(
                    "shorts_swipe",
                    lastPos.toString()
                )
                // Once the user has swiped past position 1 while the scroll tip is allowed, both
                // the tip and the scroll-to-next nudge are turned off through UserPrefs.
                if (lastPos > 1 && CommonViewModel.canShowScrollTip()) {
                    UserPrefs.disableScrollTip()
                    UserPrefs.consumeScrollToNext()
                }
            }

            // Media post card
            lastView != null && (lastView as WidgetViewHolder).widget?.widgetView is MediaPostCardView -> {
                val mediaCardView =
                    lastView.widget?.widgetView as MediaPostCardView
                // Media cards only resync their speaker state; the player keeps running.
                mediaCardView.refreshSpeakerState()
            }

            // Anything else: pause the player
            else -> {
                // Also reached when the holder for lastPos is null.
                AudioVideoPlayerManager.getInstance()
                    .pausePlayer()
            }
        }

    }

    /**
     * Hides the header icon, loader, swipe container and list. It then shows GenericErrorView with
     * a try-again button wired to reTryAgain.
     */
    fun showError() {
        if (context == null || !isAdded) return
        binding.leftIcon.hideView()
        binding.loadingBar.hideView()
        binding.swipeRefresh.hideView()
        binding.feedList.hideView()

        val description = requireContext().getString(R.string.unable_to_connect_computer)
        val arguments = GenericErrorView.buildArguments(
            title = requireContext().getString(R.string.check_internet),
            subtitle = description,
            positiveButtonText = requireContext().getString(R.string.try_again),
            showLightTheme = false,
            positiveButtonClick = ::reTryAgain
        )
        binding.errorView.setVisible(arguments)
    }

    /**
     * Passes byIcon=true so that refreshFeed's 2500 ms throttle, just restarted by the failed
     * attempt, does not swallow the retry.
     */
    private fun reTryAgain() {
        refreshFeed(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) returns the same instance on every call for this fragment, so
        // reassigning it here keeps its state.
        viewModel = ViewModelProvider(this).get(ShortPageViewModel::class.java)

        // Prevent re-initializing the fragment
        if (::binding.isInitialized) {
            // A cached root still attached to an old container must be detached first. Otherwise,
            // adding it to the new container throws IllegalStateException.
            if (binding.rootLayout.parent != null) {
                (binding.rootLayout.parent as ViewManager).removeView(binding.rootLayout)
            }
            return binding.rootLayout
        }
        val view = layoutInflater.inflate(R.layout.short_page_fragment, container, false)
        binding = LocationFeedBinding.bind(view)
        // All three spinner colors use the same resource, so the refresh spinner has a single
        // color.
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.progress_bar_color
            ), ContextCompat.getColor(
                requireContext(), R.color.progress_bar_color
            ), ContextCompat.getColor(
                requireContext(), R.color.progress_bar_color
            )
        )

        val recyclerView = binding.feedList.recyclerView
        val defaultScript = true
        val scrollHeightEstimateScreens = 6
        // Also reused below as the item view cache size, keeping 6 off-screen holders.
        val scrollTopThreshold = 6
        val stackFromEnd = false
        // Items are laid out from the top.
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, stackFromEnd)
        RecyclerConfigurator.configureRecycler(
            layoutManager,
            defaultScript,
            scrollHeightEstimateScreens,
            recyclerView,
            layoutManager
        )
        recyclerView.setHasFixedSize(true) // If the content size doesn't change when the adapter changes
        recyclerView.setItemViewCacheSize(scrollTopThreshold)
        binding.feedList.setGRVListener(ShortPageLoadingListener(this))

        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it
        // is cleared first.
        recyclerView.onFlingListener = null
        // Snaps every fling to one item, so the feed pages one post at a time.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        binding.feedList.recyclerView.addOnScrollListener(ShortPageScrollListener(this))
        // Observed with the fragment, not its view: a re-created view returns early above and keeps
        // these observers.
        FeedParamsViewModel.ignoreFeedCall.observe(this, BooleanFlagObserver(this))
        binding.feedList.recyclerView.addOnScrollListener(TabStateScrollListener())
        // The first load runs here. A reused view returns early above and therefore does not
        // reload.
        loadFeed(null)
        eventTracker.logEvent("shorts_page_open")
        // Records the full-screen guide as shown, both in USER_PREF and in CommonViewModel.
        if (CommonViewModel.canShowFullScreenGuide()) {
            ApplicationContext.context!!.getSharedPreferences(
                "USER_PREF", Context.MODE_PRIVATE
            ).edit().putBoolean("full_screen_guide", false).apply()
            CommonViewModel.fullScreenGuideShown()
        }
        val context = context
        if (context != null) {
            val pf = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            // first_reels_view defaults to true, so first_shorts_open is logged until the flag is
            // written false here.
            if (pf.getBoolean("first_reels_view", true)) {
                context.getSharedPreferences(
                    "PERSIST_PREF", Context.MODE_PRIVATE
                ).edit().putBoolean("first_reels_view", false).apply()
                eventTracker.logEvent("first_shorts_open")
                CommonViewModel.firstReels.postValue(false)
            }
        }
        // showCloseButton true hides closeButton and shows locationView; false does the reverse.
        if (showCloseButton) {
            binding.closeButton.hideView()
            binding.locationView.makeVisible()
        } else {
            binding.locationView.hideView()
            binding.closeButton.makeVisible()
        }
        // Fills the location view at once when a location is already known; later changes arrive
        // through LocationObserver.
        CurrentLocationStore.currentLocationDataObject?.let { it ->
            binding.locationView.updateLocation(it)
        }

        // All header views route to onClick, which dispatches by view id.
        binding.closeButton.setOnClickListener(this)
        binding.refreshIcon.setOnClickListener(this)

        binding.leftIcon.setOnClickListener(this) // Refresh

        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(ShortPageRefreshListener(this))
        CurrentLocationStore.addressUpdated.observe(
            this,
            LocationObserver(this)
        )
        FeedParamsViewModel.feedParams.observe(this, FeedParamsObserver(this))

        viewModel.visible.observe(this, FeedTabObserver(this))
        CommonViewModel.scrollToNext.observe(this, ScrollToNextObserver(this))
        CommonViewModel.showScrollTip.observe(this, ScrollNudgeObserver(this))
        // postValue delivers asynchronously, so FeedTabObserver sees true after onCreateView
        // returns.
        viewModel.visible.postValue(true)
        isFirstLoad = true
        updateSpeakerIcon()
        return binding.rootLayout
    }

    /**
     * refreshIcon is used as the speaker toggle and mirrors the global speakerMuted flag.
     */
    fun updateSpeakerIcon() {
        if (AudioVideoPlayerManager.speakerMuted) {
            binding.refreshIcon.setImageResource(R.drawable.ic_speaker_mute)
        } else {
            binding.refreshIcon.setImageResource(R.drawable.ic_speaker)
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when {
            viewId == binding.closeButton.id -> {
                if (context == null || !isAdded) return
                requireActivity().onBackPressed()
            }

            // refreshIcon toggles mute and then redraws its own icon.
            viewId == binding.refreshIcon.id -> {
                val audioVideoPlayerManager =
                    AudioVideoPlayerManager.getInstance(requireContext())
                audioVideoPlayerManager.toggleSpeaker()
                updateSpeakerIcon()
            }

            // leftIcon is the refresh action. It calls refreshFeed with byIcon false, so it is
            // subject to the 2500 ms throttle.
            viewId == binding.leftIcon.id -> {
                binding.leftIcon.hideView()
                refreshFeed()
            }

            // titleText and subtitleText switch viewModel.visible, which refreshFeed uses to
            // choose between buildFeedUrl and the cat=recent feed.
            viewId == binding.titleText.id -> {
                viewModel.setVisible(true)
            }

            viewId == binding.subtitleText.id -> {
                viewModel.setVisible(false)
            }

            viewId == binding.rightIcon.id -> {
                // Opens search in home_root_view through the app-wide current activity.
                val activeActivity = ApplicationContext.activityContext as BaseActivity
                activeActivity.supportFragmentManager.run {
                    openFragment(
                        TestSearchFragment(),
                        R.id.home_root_view,
                        true,
                        true
                    )
                }
            }
        }
    }

    override fun getFragmentName(): String {
        return "VideoOnlyFragment"
    }

    /**
     * Restores the white status bar and re-enables ZoomHelper, undoing what onResume and
     * onViewCreated set.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().setWhiteStatusBar()
        ZoomHelper.getInstance().isEnabled = true
    }

    /**
     * Runs whenever the view is torn down. The binding itself is kept, and onCreateView reuses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Mark seen items on the server
        SessionTracker.markSeenOnServer()
    }

    /**
     * Playback stops whenever the fragment leaves the foreground; onStop repeats the pause.
     */
    override fun onPause() {
        super.onPause()
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Feed is older than the refresh interval
        if (lastRefreshTime != 0L && System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
            // Posted with a 1 s delay on the main looper. Because the feed is already more than 20
            // minutes old, refreshFeed's 2500 ms throttle does not block it.
            Handler().postDelayed({ refreshFeed() }, 1000)
        }
        binding.feedList.recyclerView.smoothScrollBy(0, 2) // tiny scroll nudge
        requireActivity().setLightStatusBarColor(R.color.black)
        // Each resume gets a fresh IntRef whose element starts at 0.
        binding.feedList.post(ScrollRetryRunnable(this, Ref.IntRef()))
    }

    override fun onStop() {
        super.onStop()
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ZoomHelper stays disabled from here until onDestroy.
        ZoomHelper.getInstance().isEnabled = false
        binding.rootLayout.setPaddingWithDummyBars()
    }
}
