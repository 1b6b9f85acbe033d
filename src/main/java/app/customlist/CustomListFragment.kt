/*
 * Shows a vertically snapping list of feed cards in a fragment and decides which card's media
 * should run. onViewCreated sets up the toolbar, the snapping RecyclerView and the refresh and
 * scroll listeners, then loads either the search URL or the distance feed. reportCenteredCard
 * measures each visible holder to find the card with the most on-screen height, publishes its key
 * to CommonViewModel and starts that card's media or pauses the shared player. searchQuery,
 * complainMode and title are read during view creation, so they must be set before then. onDestroy
 * resets the shared complaint-page flag.
 */
package app.customlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.ui.custom_list_Fragment.CustomListViewModel
import com.android.zero.viewmodels.CommonViewModel
import app.links.appendQuery
import app.player.AudioVideoPlayerManager
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.setHtmlText
import app.share.hideView
import app.share.makeVisible
import app.share.setPaddingWithDummyBars
import app.share.setWhiteStatusBar
import app.ui.base.BaseFragment
import app.ui.binding.CustomListFragmentBinding
import app.widgetview.HeadlinesCardWidgetView
import app.widgetview.MediaPostCardView as FeedCardV2WidgetView
import app.widgetview.ProductCardView
import app.widgetview.ProductsCardView
import app.widgetview.YoutubeCardView as YoutubeCardWidgetView
import app.feed.actions.MediaPostWidgetView as VerPostMediaWidgetView
import app.feed.tab.WidgetViewHolder
import app.permission.DeepLinkHandler
import feed.url.FeedUrlBuilder
import kotlin.jvm.internal.Ref

class CustomListFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: CustomListFragmentBinding
    /**
     * When non-null, this replaces the default distance feed as the list source.
     */
    var searchQuery: String? = null
    /**
     * Read in onViewCreated to pick the title views, and on each click to pick the creation deep
     * link.
     */
    var complainMode: Boolean = false
    var pagerSnapHelper: PagerSnapHelper? = null
    var firstVisiblePosition = 0
    /**
     * A high-water mark: it only grows as the user scrolls further and is never reset here.
     */
    var lastVisiblePosition = 0
    var title = "Custom list"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CustomListFragmentBinding.inflate(inflater, container, false)
        ViewModelProvider(this)[CustomListViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarTitle.text = title
        binding.floatCreate.hideView()
        requireActivity().setWhiteStatusBar()
        binding.backButton.setOnClickListener(this)
        binding.floatCreate.setOnClickListener(this)

        val recyclerView = binding.customListRV.recyclerView
        val linearLayoutManager = LinearLayoutManager(
            recyclerView.context, RecyclerView.VERTICAL, false
        )
        RecyclerConfigurator.configureRecycler(
            linearLayoutManager,
            true,
            6,
            recyclerView,
            linearLayoutManager
        )

        // Initialize PagerSnapHelper to snap scrolling for ViewPager-like behavior
        if (pagerSnapHelper == null) pagerSnapHelper = PagerSnapHelper()
        // Only one helper is created per fragment instance, and it is reused if the view is
        // recreated.
        pagerSnapHelper?.attachToRecyclerView(recyclerView)

        val url = FeedUrlBuilder.getFeedUrl(
            null, type = "distance"
        )

        // The list is cleared before either load so that earlier items do not stay on screen.
        binding.customListRV.setEmpty()
        // With a query, the location parameter is appended to it; otherwise the base URL is joined
        // to the distance feed path.
        searchQuery?.let {
            binding.customListRV.loadUrl(it.appendQuery(FeedUrlBuilder.getLocationParam()))
        } ?: binding.customListRV.loadUrl(ApiConfig.apiBaseUrl + url)

        binding.customListRV.recyclerView.addOnScrollListener(FeedScrollListener(this))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        if (complainMode) {
            (binding.toolbarTitle.hideView())
            binding.toolbarTitleComplain.makeVisible()
            binding.complainTitle.setHtmlText(requireContext().resources.getString(R.string.user_complaints)
            )
        } else {
            binding.complainTitle.text = resources.getString(R.string.post)
        }
        binding.root.setPaddingWithDummyBars()

    }

    // Picks the most visible card, stores it as the centered one and starts its media or pauses the player
    @androidx.annotation.OptIn(UnstableApi::class)
    fun reportCenteredCard() {
        // This returns when the fragment is detached, has no context, or
        // CommonViewModel.anyPopupIsNotOpened() returns false, so nothing is measured or played at
        // those times.
        if (!isAdded || context == null || !CommonViewModel.anyPopupIsNotOpened()) return
        val currentLayoutManager =
            binding.customListRV.recyclerView.layoutManager as LinearLayoutManager
        firstVisiblePosition = currentLayoutManager.findFirstVisibleItemPosition()
        val firstFullyVisiblePosition = currentLayoutManager.findLastVisibleItemPosition()
        val lastFullyVisiblePosition = currentLayoutManager.findLastVisibleItemPosition()
        if (lastFullyVisiblePosition > lastVisiblePosition) lastVisiblePosition =
            lastFullyVisiblePosition

        val visibleHolders = ArrayList<WidgetViewHolder?>()
        var centralCard: WidgetViewHolder? = null
        var maxVisibleArea = 0

        // Positions run from the first visible index to the last visible index inclusive;
        // positions without a bound WidgetViewHolder add null to visibleHolders.
        for (position in firstVisiblePosition..lastFullyVisiblePosition) {
            val holder =
                binding.customListRV.recyclerView.findViewHolderForAdapterPosition(position) as? WidgetViewHolder
            visibleHolders.add(holder)
            if (holder is WidgetViewHolder) {
                val itemView = holder.itemView

                val location = IntArray(2)
                itemView.getLocationOnScreen(location)
                val parentLocation = IntArray(2)
                binding.customListRV.recyclerView.getLocationOnScreen(parentLocation)
                // The screen y value is turned into a y value relative to the top of the
                // RecyclerView.
                location[1] -= parentLocation[1]

                val parentHeight =
                    binding.customListRV.recyclerView.height // Height of the visible area
                val topBound = maxOf(0, location[1])
                val bottomBound = minOf(parentHeight, location[1] + itemView.height)
                // For example, with a parent height of 1000, a card at relative y of -200 and a
                // height of 800, topBound is 0 and bottomBound is 600, so 600 pixels are visible.
                val visibleHeight = bottomBound - topBound

                // Track the item with the maximum visible area
                if (visibleHeight > maxVisibleArea) {
                    maxVisibleArea = visibleHeight
                    centralCard = holder
                }
            }
        }
        // If no card qualifies, a null key is published, and the chain below falls through to
        // pausing the player.
        CommonViewModel.setLatestCenteredCard(centralCard?.widget?.widgetViewConfig?.key)

        val finalView = centralCard?.widget?.widgetView
        if (finalView is VerPostMediaWidgetView) {
            // When this post's id matches the player's last played entity, the method returns
            // without calling applySensitiveState again.
            if (AudioVideoPlayerManager.lastPlayedEntity?.eid == finalView.configVer?.mediaPostWidgetDataConfig?.id) return
            finalView.applySensitiveState()
        } else if (finalView is YoutubeCardWidgetView) finalView.loadYouTubePlayer()
        else if (finalView is ProductCardView) {
            finalView.binding.closeMediaView.playVideo(null)
        } else if (finalView is ProductsCardView) finalView.startCarousel()
        else if (finalView is FeedCardV2WidgetView) {
            CommonUtils.logDebug("play_video", "playVideo: FeedCardV2WidgetView")
            finalView.refreshSpeakerState()
        } else if (finalView is HeadlinesCardWidgetView) {
            CommonUtils.logDebug("play_video", "playVideo: HeadlinesCardWidgetView")
            finalView.refreshMediaView()
        } else AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
    }

    override fun getFragmentName(): String = "CustomListFragment"

    @androidx.annotation.OptIn(UnstableApi::class)
    override fun onDestroy() {
        SessionTracker.markSeenOnServer()
        CommonViewModel.isComplainPage = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val retryCounter = Ref.IntRef()
        // Each resume posts the runnable with a fresh counter that it shares for its own use, so
        // the count starts again after every resume.
        binding.customListRV.recyclerView.post(RetryScrollRunnable(this, retryCounter))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.backButton.id -> activity?.onBackPressed()
            binding.floatCreate.id -> {
                // complainMode decides whether the create button opens complaint creation or post
                // creation.
                if (complainMode)
                    DeepLinkHandler.handleDeepLink("/complain_creation")
                else
                    DeepLinkHandler.handleDeepLink("/create_post")
            }
        }
    }
}
