/*
 * Shows a vertical, snap-paged feed of media posts in a RecyclerView inside a pull-to-refresh
 * layout, and swaps in an error view when no network is found. loadFeed and refreshFeed each check
 * the attach state, pause playback, test connectivity, clear the list and load a URL. They share
 * lastRefreshTime with onResume, which uses it to throttle and schedule reloads. Scroll, refresh,
 * loading and LiveData observer objects are built around this fragment and call its public
 * methods, such as playCurrentItem. The binding outlives the view, so onCreateView reuses its root
 * on later calls and only registers the observers again.
 */
package com.android.zero.feedv2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.FeedParamsViewModel

import app.ui.base.BaseFragment
import app.ui.binding.ErrorFeedBinding
import app.feed2.FeedLoadingListener
import app.feed2.FeedParamsObserver
import app.feed2.FeedRefreshListener
import app.feed2.FeedScrollListener
import app.feed2.LaunchOnShowLambda
import app.feed2.RefreshFlagObserver
import app.feed2.ScrollByObserver
import app.feed2.ScrollOnShowObserver
import app.feed2.ScrollToTopRunnable
import feed.url.FeedUrlBuilder
import app.helpers.reportException
import app.links.appendQuery
import app.player.AudioVideoPlayerManager
import com.aghajari.zoomhelper.ZoomHelper
import app.feed.ShortPostView
import app.share.ApiConfig
import app.share.UserPrefs
import app.share.hideView
import app.share.makeVisible
import app.share.setPaddingWithDummyBars
import feed.videocache.ExoPlayerCacheUtils
import app.feed.tab.WidgetViewHolder
import app.widgetview.MediaPostCardView

import kotlin.jvm.internal.Ref

/**
 * Fields such as binding, lastRefreshTime, feedUrl and lastVisiblePosition belong to the fragment
 * rather than its view, so they keep their values when the view is recreated.
 */
@UnstableApi
@StabilityInferred(parameters = 0)
class FeedFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned only on the first onCreateView and reused afterwards; any method that reads it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ErrorFeedBinding
    var tabIndex = 0
    /**
     * Epoch milliseconds at which the last load or refresh started, or 0 before any has run.
     */
    var lastRefreshTime: Long = 0
    var isLoading = false
    /**
     * When non-null, loadFeed(null) appends the location and feedQuery to this value and writes
     * the result back into this field.
     */
    var feedUrl: String? = null
    var lastAccessTime: Long = 0
    private val refreshIntervalMs = 1200000L // 20 minutes
    /**
     * Appended to the URL from buildFeedUrl and to the location-based URL in loadFeed.
     */
    private val feedQuery = "ty=FEED_CARD_V2&visualMediaOnly=true&cat=viral"
    /**
     * The result has no host; callers prefix ApiConfig.apiBaseUrl before loading it.
     */
    fun buildFeedUrl(): String {
        val params = FeedUrlBuilder.getFeedUrl(null, type = "distance")
        return params.appendQuery(feedQuery)
    }

    /**
     * A non-null argument is loaded as given; null falls back to this.feedUrl plus the location,
     * or to the default distance feed.
     */
    fun loadFeed(feedUrl: String?) {
        // Binding and requireContext below need an attached fragment, so a detached call does
        // nothing.
        if (context == null || !isAdded) return

        // Stamped before the connectivity check, so an offline attempt also resets the refresh
        // throttle and the onResume interval.
        lastRefreshTime = System.currentTimeMillis()
        pauseAllPlayers()

        val connectivityManager =
            ApplicationContext.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the active network counts as connected only if its capabilities
        // report Wi-Fi, cellular or ethernet transport; a null network or null capabilities gives
        // false. Older releases check the deprecated NetworkInfo type instead.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = connectivityManager.activeNetwork
            network?.let {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_MOBILE ||
                    activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                    activeNetwork.type == ConnectivityManager.TYPE_ETHERNET)
        }

        if (isConnected) {
            // With an explicit URL the old items are cleared and the new feed loads without
            // changing any view's visibility.
            if (feedUrl != null) {
                binding.videoOnlyList.setEmpty()
                binding.videoOnlyList.loadUrl(feedUrl)
            } else {
                // These views are made visible again because showErrorView may have hidden them.
                binding.pullToRefresh.makeVisible()
                binding.videoOnlyList.makeVisible()
            binding.videoOnlyList.setEmpty()
                this.feedUrl?.let {
                    // Uses the northeast corner of the current map bounds; without bounds it uses
                    // the cached position, and with no cached position the template renders
                    // location=null,null.
                    val bounds = CurrentLocationStore.currentBounds
                    val locBounds = if (bounds != null) {
                        "location=${bounds.northeast.latitude},${bounds.northeast.longitude}"
                    } else {
                        val cachedLatLng = UserPrefs.getLatLng(ApplicationContext.context)
                        "location=${cachedLatLng?.latitude},${cachedLatLng?.longitude}"
                    }
                    this.feedUrl = it.appendQuery(locBounds)
                    this.feedUrl = this.feedUrl!!.appendQuery(feedQuery)
                    binding.videoOnlyList.loadUrl(this.feedUrl!!)
                } ?: binding.videoOnlyList.loadUrl("${ApiConfig.apiBaseUrl}${buildFeedUrl()}")
            }
        } else {
            // Offline, the list gives way to the error view, whose retry button calls
            // refreshFeed(true).
            showErrorView()
        }
    }

    /**
     * Non-swipe calls are dropped within 2500 ms of the last load: with lastRefreshTime 10,000 and
     * now 11,000, the gap of 1,000 returns early unless isSwipeAction is true.
     */
    fun refreshFeed(isSwipeAction: Boolean) {
        if (System.currentTimeMillis() - lastRefreshTime < 2500 && !isSwipeAction) return
        // The error content is hidden before the attach check, so this line reads binding even for
        // a detached fragment.
        binding.genericErrorView.hideContent(null)
        if (!isAdded || context == null) return

        lastRefreshTime = System.currentTimeMillis()
        pauseAllPlayers()

        val connectivityManager =
            ApplicationContext.context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = connectivityManager.activeNetwork
            network?.let {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_MOBILE ||
                    activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                    activeNetwork.type == ConnectivityManager.TYPE_ETHERNET)
        }

        if (isConnected) {
            // The spinner shown here is the pull-to-refresh one; its isRefreshing flag is cleared
            // in the callback below.
            binding.shortPB.makeVisible()
            binding.pullToRefresh.makeVisible()
            binding.videoOnlyList.makeVisible()
            // requireContext on the next line throws when the fragment is detached, so this check
            // guards it.
            if (!isAdded || context == null) return
           AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
            binding.videoOnlyList.setEmpty()
            // Once the server call reports back, the refresh spinner is stopped on the UI thread.
            // The default distance feed is then loaded, ignoring this.feedUrl and the location.
            // The loadUrl call sits outside runOnUiThread, so it runs on whichever thread invokes
            // the callback.
            SessionTracker.markSeenOnServer {
                try {
                    activity?.runOnUiThread { binding.pullToRefresh.isRefreshing = false }
                } catch (e: Exception) {
                    e.reportException()
                }
                binding.videoOnlyList.loadUrl("${ApiConfig.apiBaseUrl}${buildFeedUrl()}")
            }
        } else {
            showErrorView()
        }
    }

    /**
     * Last adapter position handled by playCurrentItem; -1 means none yet.
     */
    var lastVisiblePosition = -1
    fun pauseAllPlayers() {
        // requireContext throws if the fragment is not attached, so callers reach this only after
        // an attach check or from a lifecycle callback.
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    /**
     * Acts on the last visible adapter position: a ShortPostView starts its progress, a
     * MediaPostCardView refreshes its speaker state, and anything else pauses the shared player.
     */
    fun playCurrentItem(initialPlay: Int) {
        // The CDN item list is handed over before the attach check, so it updates even for a
        // detached fragment.
        ExoPlayerCacheUtils.setCdnItems(binding.videoOnlyList.mediaIdUriList)
        if (context == null || !isAdded) return
        val visibleChildCount = (binding.videoOnlyList.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Repeated scroll callbacks at the same position, say 3, pass only once until the position
        // changes.
        if(visibleChildCount == lastVisiblePosition) return
        val viewHolder = binding.videoOnlyList.recyclerView.findViewHolderForAdapterPosition(visibleChildCount)
        // Recorded before the holder is checked, so a position whose holder is not yet bound
        // counts as handled and is not retried.
        lastVisiblePosition = visibleChildCount

        if(viewHolder != null) {
            // Every holder is cast to WidgetViewHolder; any other holder type throws
            // ClassCastException.
            val widgetView = (viewHolder as WidgetViewHolder).widget?.widgetView
            if (widgetView is ShortPostView) {
                widgetView.startProgressFor(initialPlay)
                // Reaching index 2 (the third item) or later counts as having learned to scroll,
                // so the tip flags are cleared once.
                if (visibleChildCount > 1 && CommonViewModel.canShowScrollTip()) {
                    UserPrefs.disableScrollTip()
                    UserPrefs.consumeScrollToNext()
                }
                return
            }
        }

        if(viewHolder != null) {
            val widgetView = (viewHolder as WidgetViewHolder).widget?.widgetView
            if (widgetView is MediaPostCardView) {
                widgetView.refreshSpeakerState()
                return
            }
        }
        // No view handled the position, so playback stops rather than continuing for an off-screen
        // item.
        AudioVideoPlayerManager.getInstance().pausePlayer()
    }

    /**
     * When the current tab's list holds no item, the empty state ("Nothing found") stands in its
     * place; a tap on its button loads the feed again.
     */
    fun showFeedEmptyCard() {
        if (context == null || !isAdded) return
        // Returns early when the adapter has any item, so the empty card shows only for a null or
        // empty adapter.
        if ((binding.videoOnlyList.recyclerView.adapter?.itemCount ?: 0) > 0) return
        binding.videoOnlyList.hideView()
        // The retry button passes true, so it bypasses refreshFeed's 2500 ms throttle.
        binding.genericErrorView.setVisible(
            GenericErrorView.buildArguments(
                title = requireContext().getString(R.string.empty_search),
                positiveButtonText = requireContext().getString(R.string.try_again),
                positiveButtonClick = { refreshFeed(true) }
            )
        )
    }

    /**
     * Hides the refresh button, progress bar, pull-to-refresh and list. loadFeed(null) and a
     * connected refreshFeed make only the list and pull-to-refresh visible again.
     */
    fun showErrorView() {
            if (context == null || !isAdded) return
            binding.refreshFeed.hideView()
            binding.horizontalProgressbar.hideView()
            binding.pullToRefresh.hideView()
            binding.videoOnlyList.hideView()
            binding.genericErrorView.setVisible(
                GenericErrorView.buildArguments(
                    title = requireContext().getString(R.string.check_internet),
                    subtitle =requireContext().getString(R.string.unable_to_connect_computer),
                    positiveButtonText = requireContext().getString(R.string.try_again),
                    positiveButtonClick = { refreshFeed(true) }
                )
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view can have only one parent, so the kept root is removed from its old container
        // before it is returned. The observers are registered again because the previous view
        // lifecycle owner has been destroyed, which removed them.
        if (::binding.isInitialized) {
            if (binding.root.parent != null) {
                (binding.root.parent as ViewManager).removeView(binding.root)
            }
            FeedParamsViewModel.ignoreFeedCall.observe(this.viewLifecycleOwner, RefreshFlagObserver(this@FeedFragment))
            FeedParamsViewModel.feedParams.observe(this.viewLifecycleOwner, FeedParamsObserver(this@FeedFragment))
            CommonViewModel.scrollToNext.observe(viewLifecycleOwner, ScrollOnShowObserver(this@FeedFragment))
            CommonViewModel.showScrollTip.observe(viewLifecycleOwner, ScrollByObserver(this@FeedFragment))
            return binding.root
        }

        // First creation only: everything below configures the reused binding once.
        val view = layoutInflater.inflate(R.layout.feed_fragment, container, false)
        binding = ErrorFeedBinding.bind(view)

        //setup swipe refresh
        val color = ContextCompat.getColor(requireContext(),R.color.progress_bar_color)
        binding.pullToRefresh.setColorSchemeColors(color,color,color)
        val videoOnlyRecycler = binding.videoOnlyList.recyclerView
        val linearLayoutManager =
            LinearLayoutManager(videoOnlyRecycler.context, RecyclerView.VERTICAL, false)
        // Prefetching six items and caching six views keeps neighbouring pages bound for quick
        // paging.
        linearLayoutManager.isItemPrefetchEnabled = true
        linearLayoutManager.initialPrefetchItemCount = 6
        videoOnlyRecycler.layoutManager = linearLayoutManager
        videoOnlyRecycler.setHasFixedSize(true)
        videoOnlyRecycler.setItemViewCacheSize(6)
        binding.videoOnlyList.setGRVListener(FeedLoadingListener(this@FeedFragment))
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so it is
        // cleared first.
        videoOnlyRecycler.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(videoOnlyRecycler)
        binding.videoOnlyList.recyclerView.addOnScrollListener(FeedScrollListener(this@FeedFragment))
        FeedParamsViewModel.ignoreFeedCall.observe(this.viewLifecycleOwner, RefreshFlagObserver(this@FeedFragment))
        SessionTracker.markSeenOnServer(LaunchOnShowLambda(this@FeedFragment))
        // The guide flag is written false and the view model is told, so this runs only while
        // canShowFullScreenGuide returns true.
        if (CommonViewModel.canShowFullScreenGuide()) {
            ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE // Private access to the data
            ).edit().putBoolean("full_screen_guide", false).apply()
            CommonViewModel.fullScreenGuideShown()
        }
        context?.let {
            it.getSharedPreferences(
                "PERSIST_PREF",
                Context.MODE_PRIVATE // Private access to the data
            ).let {
                // The key defaults to true when absent; the first creation writes false and posts
                // false to firstReels, so later creations skip it.
                if (it.getBoolean("first_reels_view", true)) {
                    it.edit().putBoolean("first_reels_view", false).apply()
                    CommonViewModel.firstReels.postValue(false)
                }
            }
        }
        // onClick handles only refreshFeed; clicks on popular or recent match no branch.
        binding.refreshFeed.setOnClickListener(this)
        binding.popular.setOnClickListener(this)
        binding.recent.setOnClickListener(this)


        binding.pullToRefresh.setOnRefreshListener(FeedRefreshListener(this@FeedFragment))

        FeedParamsViewModel.feedParams.observe(this.viewLifecycleOwner, FeedParamsObserver(this@FeedFragment))

        //scroll to next video
        CommonViewModel.scrollToNext.observe(viewLifecycleOwner, ScrollOnShowObserver(this@FeedFragment))
        CommonViewModel.showScrollTip.observe(viewLifecycleOwner, ScrollByObserver(this@FeedFragment))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ZoomHelper.getInstance().isEnabled = true
    }

    override fun onClick(view: View?) {
        when(view?.id) {
        // The button is hidden even when refreshFeed's throttle drops the call, for example within
        // 2500 ms of the last load.
        binding.refreshFeed.id -> {
            binding.refreshFeed.hideView()
            refreshFeed(false)
        }
    }
    }

    override fun getFragmentName(): String {
        return "VideoOnlyFragment"
    }

    /**
     * onStop and onPause both pause the shared player, and requireContext needs the fragment still
     * attached here.
     */
    override fun onStop() {
        super.onStop()
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called without a callback here, unlike the calls in refreshFeed and onCreateView.
        SessionTracker.markSeenOnServer()
    }

    override fun onResume() {
        super.onResume()
        val currentTime = System.currentTimeMillis()
        // A lastRefreshTime of 0 means nothing has loaded yet, so there is no auto-refresh.
        // Otherwise, resuming more than 20 minutes (1,200,000 ms) after the last load posts a
        // delayed refresh after 1 s.
        if (lastRefreshTime != 0L && currentTime - lastRefreshTime > refreshIntervalMs) {
            Handler().postDelayed({ refreshFeed(false) }, 1000)
        }
        // A 2-pixel scroll nudges the list so scroll listeners run. The runnable is posted with a
        // new IntRef, which starts at 0, so it runs after the pending layout.
        binding.videoOnlyList.recyclerView.smoothScrollBy(0,2)
        binding.videoOnlyList.post(ScrollToTopRunnable(this, Ref.IntRef()))
    }

    /** Pause video when user moves away **/
    override fun onPause() {
        super.onPause()
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pinch-zoom is switched off while the feed's view exists and back on when it is destroyed.
        ZoomHelper.getInstance().isEnabled = false
        binding.root.setPaddingWithDummyBars()
    }

}
