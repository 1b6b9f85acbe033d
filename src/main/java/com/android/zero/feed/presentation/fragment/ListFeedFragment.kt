/*
 * Shows a paged list of widget cards for one of several screens (main feed, profile list,
 * discussion page or the horizontal shorts page), chosen by the FeedListArgument stored in its
 * arguments, and drives loading, refreshing and media playback for it. onCreateView inflates the
 * binding once and picks a ListFeedViewModel. onViewCreated wires the RecyclerView to listAdapter,
 * attaches scroll, load-state, back-stack and LiveData listeners (separate classes that receive
 * this fragment and call back into it), then applyFeedParams resolves the arguments and calls
 * loadFeedData. loadFeedData applies a two-second throttle and a connectivity check, clears the
 * adapter and collects PagingData from the view model's actionHandler. As the list scrolls,
 * trackCenteredCard advances the daily post-seen countdown and starts media on the card with the
 * largest visible height, while most FeedCallbacks overrides forward to the FeedPostView at
 * scrollVisibilityHandler.currentPosition.
 */
package com.android.zero.feed.presentation.fragment

import app.share.CommonUtils
import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.OptIn
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ComposeView
import app.feed.ui.BusinessStripHandler
import app.ui.compose.BusinessStrip
import com.android.zero.dtos.popup.FeedStripPopup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserDeviceSync
import com.android.zero.common.base.data.Request
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.GenericErrorView
import com.android.zero.customview.views.BottomCreationView
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.viewmodel.ListFeedViewModel
import com.android.zero.models.ReactionRequireData
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.FeedParamsViewModel
import com.bumptech.glide.Glide
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior

import feed.widget.FilterAdapter
import feed.widget.PagedWidgetAdapter
import app.ui.base.BaseFragment
import app.base.BaseActivity
import animation.StreakTracker as PostSeenCounter
import app.widgetview.MediaPostCardView as FeedCardV2WidgetView
import app.widgetview.HeadlinesCardWidgetView
import app.widgetview.ProductCardView
import app.widgetview.ProductsCardView
import app.widgetview.YoutubeCardView as YoutubeCardWidgetView
import app.ui.binding.ListFeedFragmentBinding
import app.permission.DeepLinkHandler as DeepLinkParser
import extensions.isTrue
import app.feed.ui.ActionClickListener
import app.feed.ui.AddressUpdateObserver
import app.feed.ui.BackStackChangeListener
import app.feed.ui.BottomSheetStateListener
import app.feed.ui.CertificateIconObserver
import app.feed.ui.ClickDispatcher
import app.feed.ui.CountDownObserver
import app.feed.ui.FeedActionClickListener
import app.feed.ui.FeedBooleanObserver
import app.feed.ui.FeedCallbacks
import app.feed.ui.FeedQueryObserver
import app.feed.ui.FeedResponseObserver
import app.feed.ui.FeedScrollListener
import app.feed.ui.FeedScrollRetry
import app.feed.ui.FeedVisibilityListener
import app.feed.ui.FilterClickListener
import app.feed.listeners.FilterSelectionListener
import app.feed.ui.KeyboardVisibilityHandler
import app.feed.ui.LoadStatesHandler
import app.feed.ui.LocationChangeObserver
import app.feed.ui.LocationChangedObserver
import app.feed.ui.BottomSheetContent as MediaPostComposable
import app.feed.ui.ApplyArgumentsLambda
import app.feed.ui.ShareStripObserver
import app.feed.ui.ActionClickListener as StreakClickListener
import app.feed.ui.TabCollapseScrollListener
import app.feed.ui.ReactionInfoFragment as UserListFragment
import feed.url.FeedUrlBuilder
import app.feed.actions.MediaPostWidgetView as VerPostMediaWidgetView
import app.feed.story.FilterCategoriesResourceObserver
import app.feed.story.LayoutMode
import app.helpers.loadImage
import app.helpers.reportException as logException
import app.vaccination.states.GsonHelper as GsonUtils
import app.listeners.ActionClickListener as BackClickAction
import app.feed.mapper.WidgetResponseMapper as FilteringPageResponseMapper
import app.player.AudioPlayerManager
import app.player.AudioVideoPlayerManager
import postview.CenterAwareView
import postview.FeedPostView
import com.android.zero.feed.presentation.fragment.ScrollVisibilityHandler
import app.dialogs.FeedNavigator as FeedPresenter
import app.feed.listeners.FeedViewListener
import app.feed.ui2.CommentListListener
import animation.PostSeenTaskCoroutine
import app.comment.ToolTip
import app.comment.TooltipLayoutListener
import feed.videocache.ExoPlayerCacheUtils as FeedEventTracker
import app.share.isWhatsAppInstalled
import app.share.EventTracker
import utils.FeedLoadCounter
import app.share.KeyboardPopupWindow
import app.share.LocationUtils
import app.share.SlideUpRunnable
import app.share.TransitionType
import app.share.openFragment as addFragment
import app.share.setLightStatusBarColor as applyStatusBarColor
import app.share.hideView as gone
import app.share.setWhiteStatusBar as resetStatusBarColor
import app.share.setSafeClickListener as setOnSingleClickListener
import app.share.setPaddingWithDummyBars as setupUiForWindowInsets
import app.share.makeVisible as visible
import app.feed.tab.WidgetViewHolder
import animation.slideDownAndHide
import animation.slideUp

import java.util.Calendar
import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import org.koin.java.KoinJavaComponent.inject

/**
 * Implements FeedCallbacks, whose overrides mostly act on the centered FeedPostView, and
 * KeyboardPopupWindow.KeyboardListener through onKeyboardChanged, which popup calls with the
 * keyboard height and orientation.
 */
class ListFeedFragment :
    BaseFragment(R.layout.list_feed_fragment), FeedCallbacks,
    KeyboardPopupWindow.KeyboardListener {

    /**
     * Koin's inject returns a Lazy, so UserDeviceSync is resolved only when value is first read.
     */
    val userDeviceSyncLazy: Lazy<UserDeviceSync> = inject(UserDeviceSync::class.java)

    /**
     * Built with baseActivity on first read, so it must first be read while the fragment is
     * attached.
     */
    private val presenter: FeedPresenter by lazy { FeedPresenter(baseActivity, this) }

    /**
     * Created on first read in onStart through requireActivity, so it is never built before the
     * fragment has an activity.
     */
    private val popup: KeyboardPopupWindow by lazy { KeyboardPopupWindow(requireActivity(), this) }

    /**
     * First read also builds dataSource, which reads feedViewModel; that lateinit is set in
     * onCreateView, so listAdapter must not be touched before onCreateView runs.
     */
    val listAdapter: PagedWidgetAdapter by lazy { PagedWidgetAdapter(requireContext(), dataSource) }

    /**
     * Being lazy, it is built after construction, by which time centeredPositionListener, declared
     * further down, already holds its lambda.
     */
    val scrollVisibilityHandler: ScrollVisibilityHandler by lazy {
        ScrollVisibilityHandler(centeredPositionListener)
    }

    companion object {
        /**
         * Key under which newInstance stores the FeedListArgument; every mode check below reads
         * the argument back from this key.
         */
        const val ARG_KEY = "arg"

        @JvmStatic
        fun newInstance(argument: FeedListArgument?): ListFeedFragment {
            val fragment = ListFeedFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_KEY, argument)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Written by trackCenteredCard as the first visible adapter position, then used as the start
     * of its centered-card scan.
     */
    var firstVisiblePosition = 0
    /**
     * Created in onViewCreated only when the remote post-seen counter config is enabled; while
     * null, onPause and trackCenteredCard skip all countdown work.
     */
    var postSeenCounter: PostSeenCounter? = null

    /**
     * Only read here by logTabsArrangement, which prints it.
     */
    var isLoaded = false

    /**
     * Stays null outside feed and discussion modes; once set, the null check in onViewCreated
     * keeps a recreated view from attaching a second snap helper.
     */
    var snapHelper: PagerSnapHelper? = null
    /**
     * Filled from the state_saved key in onViewStateRestored with the layout manager state that
     * onSaveInstanceState wrote.
     */
    var savedLayoutState: Parcelable? = null

    /**
     * Consumed and cleared by updateSheetState, which runs pullToRefresh only when this is set and
     * the change came from the user.
     */
    var hasPendingRefresh = false
    var lastScrollTime: Long = 0L

    /**
     * Highest last-visible position already counted by trackCenteredCard; loadFeedData and
     * pullToRefresh reset it to 0 so the new list counts from its start.
     */
    var lastReportedPosition = 0

    /**
     * Held so that the next onViewCreated can remove the previous showTabs observer before
     * creating a new one.
     */
    var showTabsObserver: Observer<Boolean>? = null

    /**
     * Guards listeners added to objects that outlive a view recreation (the reused binding's
     * views, listAdapter and the sheet behavior), so each is added once per fragment instance.
     */
    private var listenersAttached = false
    /**
     * The back-stack listener registered in onViewCreated, kept so that onDestroyView can
     * unregister it.
     */
    private var backStackListener: BackStackChangeListener? = null

    /**
     * Time of the last real feed request, with 0 meaning none since the view was created;
     * loadFeedData uses it for its two-second throttle and onResume for the twenty-minute auto
     * refresh.
     */
    var lastFeedCallTime = 0L

    var isSearchActive = false
    var lastVisibility = false
    lateinit var binding: ListFeedFragmentBinding
    /**
     * Built with the fragment's lifecycleScope, the presenter and the view model's coordinator,
     * plus a flag that is true only when the argument's isForProfile is true.
     */
    val dataSource: FeedViewListener by lazy {
        FeedViewListener(
            this,
            lifecycleScope,
            presenter,
            feedViewModel.coordinator,
            arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.isForProfile == true,
        )
    }

    /**
     * Reset to 0 by bumpLoadCount when the load count hits a milestone.
     */
    var retryCount = 0
    /**
     * True while the bottom creation view is slid down; showBottomBarsAgain slides it back up and
     * clears the flag.
     */
    var isPaused = false

    /**
     * Cleared by showBottomBarsAgain once scrolling has stopped.
     */
    var isScrollEnabled = false
    var pendingAction: Runnable? = null
    var isLocationRequested = false

    /**
     * Incremented by bumpLoadCount; FeedLoadCounter decides which counts are milestones.
     */
    var loadCount = 0

    /** Identifies this screen instance so the centered media is not restarted on the same screen. */
    var screenId: String? = null
    /**
     * A Compose MutableState, so composables that read it recompose when toggleSheetExpanded flips
     * it.
     */
    var isSheetExpanded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set in onCreateView: either shared through the activity's ViewModelStore or created fresh
     * for this fragment.
     */
    lateinit var feedViewModel: ListFeedViewModel

    /**
     * Receives the new and old centered adapter positions: the old card's comment state is cleared
     * and the new card's is shown. When findViewByPosition has no view, it falls back to the child
     * at that index of the layout manager; cards that are not CenterAwareView are ignored.
     */
    private val centeredPositionListener: (Int, Int) -> Unit = { newPos, oldPos ->
        val oldManager = getBinding().feedRecycleView.layoutManager as LinearLayoutManager
        val oldView = oldManager.findViewByPosition(oldPos)
        if (oldView != null) {
            (oldView as? CenterAwareView)?.onCommentCleared()
        } else {
            (oldManager.getChildAt(oldPos) as? CenterAwareView)?.onCommentCleared()
        }

        val newManager = getBinding().feedRecycleView.layoutManager as LinearLayoutManager
        val newView = newManager.findViewByPosition(newPos)
        if (newView != null) {
            (newView as? CenterAwareView)?.onCommentShown()
        } else {
            (newManager.getChildAt(newPos) as? CenterAwareView)?.onCommentShown()
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 20 × 60 × 1000 = 1,200,000 ms, that is twenty minutes since the last feed request before
     * onResume triggers a refresh.
     */
    private val refreshIntervalMillis = 20 * 60 * 1000L
    /**
     * Copied into the BottomSheetBehavior in onViewCreated; because fit-to-contents is turned off
     * there, the half-expanded sheet takes this fraction of the parent's height, 55 percent by
     * default.
     */
    var halfExpandedRatio = 0.55f

    /**
     * Increments the load count.
     */
    fun bumpLoadCount() {
        // The reset is posted through runOnUiThread, and is skipped when the fragment has no
        // activity.
        loadCount++
        if (FeedLoadCounter.isMilestone(loadCount)) {
            activity?.runOnUiThread { retryCount = 0 }
        }
    }

    /**
     * The nested adapter is replaced only when it is not a PagedWidgetAdapter, so repeated calls
     * keep the same adapter and its paging data.
     */
    internal fun ensurePagerAdapter(recyclerView: RecyclerView): PagedWidgetAdapter {
        // Any other adapter, or none at all, is replaced by a new PagedWidgetAdapter sharing this
        // fragment's dataSource.
        if (recyclerView.adapter !is PagedWidgetAdapter) {
            recyclerView.adapter = PagedWidgetAdapter(requireContext(), dataSource)
        }
        // After the check above, the adapter is always a PagedWidgetAdapter, so this cast does not
        // fail.
        return recyclerView.adapter as PagedWidgetAdapter
    }

    /**
     * Exposes the top layout of the binding to FeedCallbacks users.
     */
    override fun getTopLayout(): View = getBinding().topLayout

    /**
     * Shows the given string resource as a long toast using the fragment's current context.
     */
    override fun showSubmit(@StringRes stringId: Int) {
        Toast.makeText(context, stringId, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns null when the position is not currently laid out.
     */
    fun getWidgetView(position: Int): View? =
        (getBinding().feedRecycleView.layoutManager as LinearLayoutManager)
            .findViewByPosition(position)

    /**
     * Runs action at most once: on the view the layout manager maps to position, otherwise on the
     * first attached child whose adapter position equals position, and not at all when neither
     * exists.
     */
    fun requireWidgetView(
        position: Int,
        action: (View) -> Unit,
    ) {
        val layoutManager = getBinding().feedRecycleView.layoutManager as LinearLayoutManager
        val view = layoutManager.findViewByPosition(position)
        if (view != null) {
            action(view)
        } else {
            (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
                .firstOrNull { layoutManager.getPosition(it) == position }?.let { child ->
                action(child)
            }
        }
    }

    /**
     * Stops the shimmer animation and hides the shimmer placeholder; loadFeedData calls it on a
     * throttled call and showNoNetworkError before showing the error.
     */
    fun showShimmer() {
        getBinding().mainFeedShimmer.stopShimmer()
        getBinding().mainFeedShimmer.gone()
    }

    /**
     * True only when showHeader (true when the argument or flag is absent) holds and the fragment
     * is not in profile mode; onViewCreated uses it to show or hide titleLayout.
     */
    override fun isLoggedIn(): Boolean {
        val showHeader = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.showHeader ?: true
        return showHeader && !isProfileMode()
    }

    override fun getFeedConfig(): FeedPresenter = presenter

    @JvmName("requireBinding") // the JVM name getBinding is the property's
    fun getBinding(): ListFeedFragmentBinding = binding

    /**
     * Each mode check below parses the argument again from arguments and returns false when it is
     * absent.
     */
    fun isFeedMode(): Boolean =
        arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.isForFeed ?: false

    fun isProfileMode(): Boolean =
        arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.isForProfile ?: false

    fun isDiscussionPage(): Boolean =
        arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.isForDiscussionPage ?: false

    /**
     * The feed is shown as a bottom sheet only in feed mode while CommonViewModel.showDummyBar is
     * false; onViewCreated sets up the sheet behavior only in this case.
     */
    fun isBottomSheetMode(): Boolean = isFeedMode() && !CommonViewModel.showDummyBar

    /**
     * In feed mode the status bar gets the primary color unless the sheet is fully expanded.
     * BottomSheetBehavior.from throws when constraintLayout has no BottomSheetBehavior, so in feed
     * mode this relies on the sheet behavior being present.
     */
    fun updateSheetColor() {
        if (isFeedMode() && BottomSheetBehavior.from(getBinding().constraintLayout).state != BottomSheetBehavior.STATE_EXPANDED) {
            activity?.applyStatusBarColor(R.color.app_primary_color)
        } else {
            resetStatusBar()
        }
    }

    fun resetStatusBar() {
        activity?.resetStatusBarColor()
    }

    /**
     * Shows the drag handle with the sheet background and colors the status bar, or resets it to
     * white when applyStatusColor is false.
     */
    fun showDragHandle(applyStatusColor: Boolean = true) {
        getBinding().dragHandle.visible()
        getBinding().constraintLayout.setBackgroundResource(R.drawable.bottom_sheet_bg)
        if (applyStatusColor) {
            activity?.applyStatusBarColor(R.color.app_primary_color)
        } else {
            resetStatusBar()
        }
    }

    /**
     * Reads the user id from the FeedPostView at the current position. When no such view exists,
     * userId stays null and the result is the text "null".
     */
    override fun getUserId(): String {
        var userId: Any? = null
        requireWidgetView(scrollVisibilityHandler.currentPosition) { view ->
            userId = (view as? FeedPostView)?.getUserId()
        }
        return userId.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept across view recreation, so a second call returns the same root with
        // its views and listeners still attached; this is why listenersAttached exists.
        if (::binding.isInitialized) return getBinding().root
        binding = ListFeedFragmentBinding.inflate(inflater, container, false)

        val useMapData = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.useMapData
        // With useMapData the view model is scoped to the activity and shared with other users of
        // that scope; otherwise NewInstanceFactory creates a fresh one that no ViewModelStore
        // keeps, held only by this field.
        feedViewModel = if (useMapData.isTrue()) {
            ViewModelProvider(requireActivity())[ListFeedViewModel::class.java]
        } else {
            ViewModelProvider.NewInstanceFactory().create(ListFeedViewModel::class.java)
        }
        return getBinding().root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        CommonUtils.logDebug("ListFeedFragment", "onHidden")
    }

    @OptIn(UnstableApi::class)
    override fun onPause() {
        // Clearing the screen id makes the centered media check in trackCenteredCard fail after
        // resume, so the centered media is applied again.
        CommonViewModel.lastScreenId = null
        // Persists today's seen-post count so the countdown survives the process;
        // trackCenteredCard writes the same key when it resets the count.
        postSeenCounter?.let { counter ->
            val count = counter.todayPostSeen
            val sharedPref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            sharedPref.edit().putInt("today_post_seen", count).apply()
        }
        // In feed mode the shared player is paused, with true passed to pausePlayer.
        if (isFeedMode()) {
            context?.let {
                AudioVideoPlayerManager.getInstance(it).pausePlayer(true)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes when a load has happened and more than twenty minutes have passed. For
        // example, a last load 25 minutes ago gives 1,500,000 > 1,200,000 and a pull-to-refresh
        // one second later; lastFeedCallTime still 0 never refreshes.
        if (lastFeedCallTime != 0L && (System.currentTimeMillis() - lastFeedCallTime) > refreshIntervalMillis) {
            Handler(
                Looper.getMainLooper(),
            ).postDelayed({
                pullToRefresh()
            }, 1000L)
        }
        // Only when no fragment has been added over android.R.id.content (loadFeedData adds the
        // likes list there) does the fragment retry its scroll handling and recolor the status
        // bar.
        val currentActivity = ApplicationContext.activityContext as BaseActivity
        if (currentActivity.supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            // FeedScrollRetry gets a fresh IntRef each resume, so any count it keeps there
            // restarts at 0.
            getBinding().feedRecycleView.post(FeedScrollRetry(this, Ref.IntRef()))
            updateSheetColor()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The layout manager state is saved only once a binding exists; onViewStateRestored reads
        // it back under the same key.
        if (::binding.isInitialized) {
            outState.putParcelable(
                "state_saved",
                getBinding().feedRecycleView.layoutManager?.onSaveInstanceState(),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Shown on every start and dismissed in onStop, which also removes its layout listener.
        popup.showPopup()
        if (isFeedMode()) {
            val bottomCreationView = getBinding().bottomCreationView
            // The tooltip appears at most once: its preference flag defaults to true and is
            // written false before the tooltip is created, and only when no tooltip is showing,
            // the app checked by isWhatsAppInstalled is present and bottom tabs are off.
            if (!ToolTip.isShowing) {
                if (isWhatsAppInstalled(bottomCreationView.context)) {
                    bottomCreationView.binding.sendButton.visible()
                    val sharedPref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    if (sharedPref.getBoolean("whatsapp_tool_tip", true) && !FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
                        ApplicationContext.context
                            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                            .edit().putBoolean("whatsapp_tool_tip", false).apply()
                        val anchor = bottomCreationView.binding.root
                        val toolTip = ToolTip(bottomCreationView.context, anchor)
                        // The tooltip becomes the creation view's shared listener, and a global
                        // layout listener on the anchor handles it once the anchor is laid out.
                        BottomCreationView.sharedListener = toolTip
                        anchor.viewTreeObserver.addOnGlobalLayoutListener(TooltipLayoutListener(toolTip))
                    }
                }
            }
        } else {
            // Outside feed mode any tooltip popup is dismissed.
            ToolTip.popupWindow.dismiss()
        }
    }

    override fun onStop() {
        // The layout listener is removed before dismissal so it no longer fires for the stopped
        // screen.
        popup.parentView.viewTreeObserver.removeOnGlobalLayoutListener(popup.layoutListener)
        popup.dismiss()
        super.onStop()
    }

    override fun onDestroyView() {
        // Each onViewCreated registers a new back-stack listener, so the old one is removed here
        // to keep only one registered per view.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Posted so the slide-up runs after the location view has been laid out.
        getBinding().changeLocationView.apply {
            post(
                SlideUpRunnable(this, 0L, 0),
            )
        }
        // screenId and lastScreenId start equal for this view; onPause clears lastScreenId and
        // another screen can overwrite it, and either makes trackCenteredCard treat the centered
        // media as new.
        CommonViewModel.lastScreenId = UUID.randomUUID().toString().also { screenId = it }

        // ✅ Reset refresh timestamp
        lastFeedCallTime = 0L

        // A missing or empty saved bound gives null address data; otherwise the JSON is parsed
        // into a LatLngBounds through GsonUtils.
        val visibleBound =
            requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getString("visible_bound", "")
        CurrentLocationStore.setAddressData(
            if (visibleBound.isNullOrEmpty()) null else GsonUtils.fromJson(visibleBound, LatLngBounds::class.java))

        val recyclerView = getBinding().feedRecycleView

        // ✅ Attach PagerSnapHelper only in feed or discussion mode and when it is not attached yet
        if (snapHelper == null && (isFeedMode() || isDiscussionPage())) {
            // A pager snap helper settles each fling on a single card in feed and discussion
            // modes.
            snapHelper = PagerSnapHelper().apply { attachToRecyclerView(recyclerView) }
        }

        // A listOrientationType of 2 is what the code treats as the shorts page; it lays cards out
        // horizontally, every other value vertically.
        val isShortsPage = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.listOrientationType == 2
        val orientation = if (isShortsPage) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL

        // ✅ Set up the RecyclerView layout manager
        recyclerView.layoutManager =
            object : LinearLayoutManager(recyclerView.context, orientation, false) {}
        (recyclerView.layoutManager as LinearLayoutManager).apply {
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 4
        }

        // ✅ Attach adapter
        recyclerView.adapter = listAdapter

        // The binding and its views are reused when the view is recreated, so their listeners
        // are added only once.
        val attachListeners = !listenersAttached
        listenersAttached = true

        // The load state listener is added to listAdapter, which outlives the view, so it is added
        // only on the first view creation.
        if (attachListeners) listAdapter.addLoadStateListener(LoadStatesHandler(this, recyclerView))

        // The list size does not depend on its content, and at most one off-screen view holder is
        // cached beyond the pool.
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(1)

        if (attachListeners) {
            // Added once, since the reused RecyclerView keeps scroll listeners from an earlier
            // view.
            getBinding().feedRecycleView.addOnScrollListener(
                TabCollapseScrollListener(),
            )
        }

        // ✅ Set up UI elements only if fragment is added
        if (getView() != null && isAdded) {
            getBinding().back.setOnSingleClickListener(BackClickAction(this, 1))
            val isAlreadyLoggedIn = this.isLoggedIn()
            val isShortsPage1 = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.listOrientationType == 2
            // On the shorts page the location view stays hidden, the page-open event is tracked
            // and the feed loads at once; otherwise the location sticky state is observed and the
            // load runs in a coroutine.
            if (isShortsPage1) {
                getBinding().changeLocationView.gone()
                if (isAlreadyLoggedIn) {
                    getBinding().titleLayout.visible()
                } else {
                    getBinding().titleLayout.gone()
                }
                eventTracker.trackEvent("post_page_open")
                applyFeedParams()
            } else {
                // A like (LikeCustomView) posts true and slides the header back in; the shorts page keeps it hidden.
                LocationUtils.locationStickyVisible.observe(viewLifecycleOwner, LocationChangeObserver(this))
                lifecycleScope.launch {
                    if (isAlreadyLoggedIn) {
                        getBinding().titleLayout.visible()
                    } else {
                        getBinding().titleLayout.gone()
                    }
                    applyFeedParams()
                }
            }

            // Feed mode also reloads on address, feed parameter and ignore-feed-call changes;
            // these observers are bound to viewLifecycleOwner, so they stop with the view.
            if (isFeedMode()) {
                CurrentLocationStore.addressUpdated.observe(
                    viewLifecycleOwner,
                    AddressUpdateObserver(this),
                )
                FeedParamsViewModel.feedParams.observe(
                    viewLifecycleOwner,
                    FeedQueryObserver(this),
                )
                FeedParamsViewModel.ignoreFeedCall.observe(
                    viewLifecycleOwner,
                    FeedBooleanObserver(this),
                )
            }

            getBinding()
                .refreshFeed
                .setOnClickListener(ClickDispatcher(this, 0))

            getBinding().root.setOnClickListener(
                FeedActionClickListener(this, 0),
            )
            // Location updates and post uploading status are observed in every mode.
            CommonViewModel.isLocationUpdated.observe(viewLifecycleOwner, LocationChangedObserver(this))
            CommonViewModel.postUploadingStatus.observe(viewLifecycleOwner, ShareStripObserver(this))

            // With the counter enabled, the certificate icon is loaded with Glide, the streak
            // shows the counter's current streak and the certificate and remaining-post LiveData
            // drive the header.
            if (FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.isCounterEnabled == true) {
                postSeenCounter = PostSeenCounter()
                Glide.with(
                    requireContext(),
                ).asDrawable().load("https://media.feedapp.example/input/1713863587399.png").into(getBinding().certificateIcon)

                postSeenCounter
                    ?.certificateVisible
                    ?.observe(
                        viewLifecycleOwner,
                        CertificateIconObserver(this),
                    )
                getBinding().streak.text = postSeenCounter?.currentStreak.toString()
                postSeenCounter!!.remainingPosts.observe(
                    viewLifecycleOwner,
                    CountDownObserver(this),
                )
            } else {
                // Without the counter, the countdown block is hidden and the down arrow is tinted
                // white.
                getBinding().postCountDownLL.gone()
                getBinding().downArrowIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            }

            getBinding().postCountDownLL.setOnClickListener(
                FeedActionClickListener(this, 0),
            )
            getBinding().streak.setOnClickListener(
                StreakClickListener(this, 0),
            )
            getBinding().certificateIcon.setOnClickListener(
                ActionClickListener(this, 0),
            )
        }

        // ✅ Setup filters if in Feed mode
        if (isFeedMode()) {
            // Category filters use a vertical FilterAdapter; the see-all label is passed in and
            // the loaded categories are delivered to FilterCategoriesResourceObserver.
            getBinding().viewCategoryFilters.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = FilterAdapter(this, LayoutMode.VERTICAL)
                listener = FilterClickListener(this@ListFeedFragment)
                val seeAll = resources.getString(R.string.see_all)
                viewModel.getCategoryFilters(seeAll, false, FilterCategoriesResourceObserver(this))
            }
            getBinding().horizontalSmallTabs.visible()

            // When the remote bottom-tabs flag is off, the filter list, small tabs and creation
            // view are shown; when it is on, only the filter list is hidden.
            if (!FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
                getBinding().viewCategoryFilters.visible()
                getBinding().horizontalSmallTabs.visible()
                getBinding().bottomCreationView.visible()
            } else {
                getBinding().viewCategoryFilters.gone()
            }
        } else {
            // Outside feed mode the filters, creation view and share strip are hidden.
            getBinding().viewCategoryFilters.gone()
            getBinding().bottomCreationView.gone()
            getBinding().shareStripLL.gone()
        }

        // ✅ Log the tab arrangement when bottom tabs are off
        if (!FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            logTabsArrangement(isLoaded)
        }

        if (arguments == null) {
            ContextCompat.getColor(requireContext(), R.color.progress_bar_color)
        }

        if (attachListeners) {
            // Added once per fragment instance, like the other scroll listener.
            getBinding().feedRecycleView.addOnScrollListener(
                FeedScrollListener(this),
            )
        }

        // ✅ Handle fragment transaction listener
        backStackListener = BackStackChangeListener(this).also {
            activity?.supportFragmentManager?.addOnBackStackChangedListener(it)
        }

        // ✅ Handle keyboard visibility events
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(), viewLifecycleOwner,
            KeyboardVisibilityHandler(this),
        )

        val isProfileMode1 = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.isForProfile == true
        // Tab changes are observed only for a profile list that carries userIdForTabs.
        if (isProfileMode1) {
            val userIdForTabs = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.userIdForTabs
            if (userIdForTabs != null) {
                CommonViewModel
                    .updateTabsChange
                    .observe(viewLifecycleOwner, FeedResponseObserver(this))
            }
        }
        getBinding().root.setupUiForWindowInsets()
        // The old showTabs observer is removed first; the new one is stored even when it is not
        // registered, so it is the one removed next time.
        showTabsObserver?.let { CommonViewModel.showTabs.removeObserver(it) }
        val tabsObserver = FeedVisibilityListener(this)
        showTabsObserver = tabsObserver

        if (isFeedMode() && !isProfileMode()) {
            CommonViewModel.showTabs
                .observe(viewLifecycleOwner, tabsObserver)
        }

        // The scroll hint shows only on the first feed view: the feed_scrolled flag is written
        // true right after the rotated animation starts loading.
        if (isFeedMode()) {
            val feedPref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            if (!feedPref.getBoolean("feed_scrolled", false)) {
                getBinding().slideUpAnimation.animate().rotation(180f).setDuration(0L).start()
                getBinding().slideUpAnimation.visible()
                getBinding().slideUpAnimation.loadImage("https://media.feedapp.example/input/1735044242818_619686.gif")
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .edit().putBoolean("feed_scrolled", true).apply()
            }
        }

        // The sheet content is Compose, disposed with the view tree's lifecycle; the sheet is not
        // fit to contents, uses halfExpandedRatio and starts half-expanded, and its state callback
        // is added once.
        if (isBottomSheetMode()) {
            val sheetState = mutableStateOf(1f)

            getBinding().complaintScreen.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MediaPostComposable(sheetState, this@ListFeedFragment).invoke()
                }
            }

            BottomSheetBehavior.from(getBinding().constraintLayout).apply {
                isFitToContents = false
                this.halfExpandedRatio = this@ListFeedFragment.halfExpandedRatio
                state = BottomSheetBehavior.STATE_HALF_EXPANDED

                if (attachListeners) {
                    addBottomSheetCallback(
                        BottomSheetStateListener(this@ListFeedFragment),
                    )
                }
            }
        } else {
            (getBinding().constraintLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = null

            getBinding().dragHandle.gone()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Only a real restore sets savedLayoutState; a first creation leaves any earlier value
            // in place.
            savedLayoutState = savedInstanceState.getParcelable("state_saved")
        }
    }

    fun showNoNetworkError() {
        // Hides the refresh button, progress bar and list, stops the shimmer and shows the error
        // view, whose try-again button calls loadFeedData with force so the two-second throttle
        // does not apply.
        getBinding().refreshFeed.gone()
        getBinding().lastProgressBar.gone()
        getBinding().feedRecycleView.gone()
        showShimmer()
        val message = requireContext().getString(R.string.unable_to_connect_computer)
        getBinding().genericErrorView.setVisible(
            GenericErrorView.buildArguments(
                title = requireContext().getString(R.string.check_internet),
                subtitle = message,
                positiveButtonText = requireContext().getString(R.string.try_again),
                positiveButtonClick = { loadFeedData(true) },
            ),
        )
    }

    override fun onViewBind(view: FeedPostView) {
        // Runs after a 10 ms delay in lifecycleScope, so the steps below happen after the bind
        // call has returned.
        lifecycleScope.launch {
            delay(10L)
            // Handle scroll to post index if needed
            val args = feedViewModel.listArgument
            // A pending scroll index is applied once: it scrolls only if within the item count,
            // but is reset to -1 either way. For example, index 5 with 3 items does not scroll,
            // and later binds will not retry.
            if (args != null && args.scrollToPostIndex != -1) {
                val index = args.scrollToPostIndex
                with(getBinding().feedRecycleView) {
                    if ((adapter?.itemCount ?: 0) > index) {
                        scrollToPosition(index)
                        scrollVisibilityHandler.currentPosition = index
                    }
                }
                args.scrollToPostIndex = -1
            }
            val isShortsPage = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.listOrientationType == 2
            // On the shorts page the bound post's nested list gets a PagedWidgetAdapter and is
            // refreshed on each bind.
            if (isShortsPage) {
                // The shorts page's nested list is given a PagedWidgetAdapter if it lacks one, and
                // then refreshed.
                val pagerAdapter = ensurePagerAdapter(view.getRecycleView())
                lifecycleScope.launch {
                    pagerAdapter.refresh()
                }
            }

            // These argument flags are read on every bind and never cleared, so the comments click
            // and the reply popup lambda repeat for each bound post while they are set.
            val scrollComments = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.scrollToComments
            if (scrollComments.isTrue()) {
                requireWidgetView(scrollVisibilityHandler.currentPosition) { widgetView ->
                    (widgetView as? FeedPostView)?.clickComments()
                }
            }

            val openReplyPopup = arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.openReplyPopup
            if (openReplyPopup.isTrue()) {
                requireWidgetView(
                    scrollVisibilityHandler.currentPosition,
                    ApplyArgumentsLambda(this@ListFeedFragment),
                )
            }
        }
    }

    override fun showLink(link: String, caption: String) {
        // Forwarded to the FeedPostView at the current position; nothing happens when that
        // position has no FeedPostView.
        requireWidgetView(scrollVisibilityHandler.currentPosition) { view ->
            (view as? FeedPostView)?.loadLink(link, caption)
        }
    }

    override fun onKeyboardChanged(keyboardHeight: Int, orientation: Int) {
        requireWidgetView(scrollVisibilityHandler.currentPosition) { view ->
            (view as? FeedPostView)?.onKeyboardChanged(keyboardHeight, orientation)
        }
    }

    override fun showDialog(title: String, message: String) {
        requireWidgetView(scrollVisibilityHandler.currentPosition) { view ->
            (view as? FeedPostView)?.showDialog(title, message)
        }
    }

    /**
     * submitData suspends while the data is collected, so it runs in its own lifecycleScope
     * coroutine.
     */
    override fun submitListData(data: PagingData<WidgetViewConfig>) {
        lifecycleScope.launch {
            listAdapter.submitData(data)
        }
    }

    override fun postComment(
        postId: String,
        authType: String,
        url: String,
        commentData: AddCommentArgument,
    ) {
        requireWidgetView(scrollVisibilityHandler.currentPosition) { view ->
            (view as? FeedPostView)?.postComment(url, authType, postId, commentData)
        }
    }

    /**
     * Null data is ignored; otherwise the data goes into the nested list of the current
     * FeedPostView, submitted only while the fragment is resumed.
     */
    override fun onNestedFeedLoaded(data: PagingData<WidgetViewConfig>?, isRefresh: Boolean) {
        if (data == null) {
            return
        }
        val view = getWidgetView(scrollVisibilityHandler.currentPosition)
        if (view is FeedPostView) {
            lifecycleScope.launchWhenResumed {
                ensurePagerAdapter(view.getRecycleView()).submitData(data)
            }
        }
    }

    override fun onNestedFeedRefreshed(data: PagingData<WidgetViewConfig>?, scrollToTop: Boolean) {
        if (data == null) {
            return
        }
        val view = getWidgetView(scrollVisibilityHandler.currentPosition)
        if (view is FeedPostView) {
            // With scrollToTop the nested list smooth-scrolls to its first item before the new
            // data is submitted.
            if (scrollToTop) {
                view.getRecycleView().smoothScrollToPosition(0)
            }
            lifecycleScope.launchWhenResumed {
                ensurePagerAdapter(view.getRecycleView()).submitData(data)
            }
        }
    }

    override fun onCloseRequested() {
        // Only the shorts page closes itself, through the activity's back press.
        if (arguments?.getParcelable<FeedListArgument>(ARG_KEY)?.listOrientationType == 2) {
            activity?.onBackPressed()
        }
    }

    override fun onLike(data: ReactionRequireData?) {
        // The post source is null when data is null.
        eventTracker.trackPostEvent("like", data?.postSource)
    }

    override fun onDislike(data: ReactionRequireData?) {
        eventTracker.trackPostEvent("dislike", data?.postSource)
    }

    /** The comment list of an opened comment sheet shows its post's comments, paging through the same adapter type. */
    override fun applyState(commentList: CommentListListener) {
        // Without a RecyclerView the call does nothing; otherwise its adapter is made a
        // PagedWidgetAdapter and loading runs in lifecycleScope.
        val recyclerView = commentList.getRecycleView() ?: return
        lifecycleScope.launch { ViewBindPageLoader(commentList, this@ListFeedFragment, ensurePagerAdapter(recyclerView)).load() }
    }

    /** Called after a post was deleted; the post page closes itself (see onCloseRequested). */
    override fun refreshFeed() {
        onCloseRequested()
    }

    override fun deleteComment(parentCommentId: String?, commentId: String) {
        // The user id comes from the centered post; a null parent id is sent as an empty string
        // here, while reportComment passes it on as null.
        dataSource.deleteComment(getUserId(), parentCommentId.orEmpty(), commentId)
    }

    override fun reportComment(parentCommentId: String?, commentId: String) {
        dataSource.hideComment(getUserId(), parentCommentId, commentId)
    }

    fun loadFeedData(force: Boolean) {
        // The reported position is reset before the early return, so even a detached call restarts
        // counting.
        lastReportedPosition = 0
        if (!isAdded || context == null) return
        getBinding().lastProgressBar.gone()
        getBinding().refreshFeed.gone()
        if (isFeedMode() && !FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            getBinding().bottomCreationView.visible()
        }
        // Throttle: without force, a call within two seconds of the last request only hides the
        // shimmer. For example, a call 1,500 ms after the last one returns here, while a forced
        // call goes on and records a new time.
        if (System.currentTimeMillis() - lastFeedCallTime < 2000L && !force) {
            showShimmer()
            CommonUtils.logDebug("ListFeedFragment", "Returning without Feed Call")
            return
        }
        lastFeedCallTime = System.currentTimeMillis()
        val connectivityManager =
            ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up, the active network counts as connected only with a Wi-Fi, cellular or
        // Ethernet transport; older versions check the active NetworkInfo type for the same three
        // kinds.
        val isConnected =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork == null) {
                    false
                } else {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    capabilities != null &&
                        (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            )
                }
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo == null) {
                    false
                } else {
                    val type = activeNetworkInfo.type
                    type == ConnectivityManager.TYPE_MOBILE ||
                        type == ConnectivityManager.TYPE_WIFI ||
                        type == ConnectivityManager.TYPE_ETHERNET
                }
            }
        if (!isConnected) {
            showNoNetworkError()
            return
        }
        getBinding().feedRecycleView.visible()
        lifecycleScope.launch {
            // The old items are cleared and the list scrolled to the top before the new paging
            // flow is collected.
            listAdapter.submitData(PagingData.empty())
            getBinding().feedRecycleView.scrollToPosition(0)
            try {
                val viewModel = feedViewModel
                val tag = viewModel.listArgument?.tag
                // A missing listArgument or request throws a NullPointerException here, which the
                // catch below logs and shows as the network error.
                val request = feedViewModel.listArgument?.request!!
                var filterHistory = true
                feedViewModel.listArgument?.let { filterHistory = it.filterHistory }
                val responseMapper = viewModel.actionHandler.feedSource.config
                // With a filtering mapper, its dedupe follows filterHistory and its seen ids are
                // cleared, so a new load does not drop items seen in the previous one.
                if (responseMapper is FilteringPageResponseMapper) {
                    responseMapper.dedupeEnabled = filterHistory
                    responseMapper.seenIds.clear()
                }
                // collectLatest cancels the handling of an older PagingData when a newer one
                // arrives, and each one is passed to LoadFeedDataCollector.
                viewModel.actionHandler.fetchPagingData(tag.orEmpty(), request, false).collectLatest { data ->
                    LoadFeedDataCollector(this@ListFeedFragment).emit(data)
                }
            } catch (e: NullPointerException) {
                e.logException()
                showNoNetworkError()
            }
        }
        // This runs right after the coroutine is launched, not after loading. A shorts page opened
        // from a like link for a post (type=like in the URI and a post path segment) also opens
        // that post's likes list over the content, with one tab for the post's thumbsUp path.
        val uri = feedViewModel.listArgument?.request?.uri ?: return
        if (feedViewModel.listArgument?.listOrientationType == 2 && uri.contains("type=like")) {
            if ("post" == DeepLinkParser.getPathSegmentType(uri)) {
                val currentContext = context ?: return
                val postId = DeepLinkParser.getPathId(uri)
                if (!postId.isNullOrEmpty()) {
                    val title = currentContext.getString(R.string.likes)
                    val tab = UserListArgument.TabArguments(title, 0L, "/v1/post/$postId/thumbsUp")
                    val tabs = ArrayList<UserListArgument.TabArguments>()
                    tabs.add(tab)
                    val userListArgument = UserListArgument(postId, tabs)
                    val supportFragmentManager =
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                    val fragment = UserListFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("pg_args", userListArgument)
                    fragment.arguments = bundle
                    // Added over android.R.id.content, which onResume checks to skip its scroll
                    // retry while this list is open.
                    supportFragmentManager.addFragment(
                        fragment,
                        android.R.id.content,
                        true,
                        false,
                        TransitionType.BOTTOM_TO_TOP,
                    )
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun pullToRefresh() {
        // Returns when detached; otherwise pauses playback and, after
        // SessionTracker.markSeenOnServer calls back, rebuilds the feed request and reloads.
        if (!isAdded || context == null) return
        getBinding().refreshFeed.gone()
        lastReportedPosition = 0
        CommonUtils.logDebug("ListFeedFragment", "pullToRefresh " + isFeedMode())
        AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
        SessionTracker.markSeenOnServer { _ ->
            if (isFeedMode()) {
                // The selected filter comes from the small tabs when they have data, otherwise
                // from the category filter list, and the URL is built with the distance type.
                val smallTabsData = getBinding().horizontalSmallTabs.categoryFilters?.data
                val selectedItem =
                    if (!smallTabsData.isNullOrEmpty()) {
                        getBinding().horizontalSmallTabs.categoryFilters?.data?.firstOrNull { it.selected }
                    } else {
                        getBinding().viewCategoryFilters.categoryFilters?.data?.firstOrNull { it.selected }
                    }
                val url = FeedUrlBuilder.getFeedUrl(
                    filterItem = selectedItem,
                    type = "distance",
                )
                feedViewModel.listArgument?.request = Request(url)
            }
            // Posted to the main looper so the forced reload runs there whatever thread calls
            // back.
            Handler(Looper.getMainLooper()).post { loadFeedData(true) }
        }
    }

    @OptIn(UnstableApi::class)
    fun onRequestUpdate(argument: FeedListArgument?, isUpdated: Boolean) {
        // Only an update that is flagged true resolves the new arguments and reloads, after the
        // seen state is marked on the server.
        if (!isUpdated) {
            return
        }
        SessionTracker.markSeenOnServer { _ ->
            try {
                lifecycleScope.launch {
                    feedViewModel.resolveArguments(argument, getBinding().viewCategoryFilters.categoryFilters)
                    loadFeedData(isUpdated)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        // The player is paused on the main dispatcher, and only while the fragment still has a
        // context.
        lifecycleScope.launch(Dispatchers.Main) {
            context?.let {
                AudioVideoPlayerManager.getInstance(it).pausePlayer()
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun trackCenteredCard() {
        if (!isAdded || context == null) {
            return
        }
        // Skip while a popup is open or the audio tips are playing
        if (!CommonViewModel.anyPopupIsNotOpened() || getBinding().audiTipsView.isPlaying) {
            return
        }
        FeedEventTracker.setCdnItems(feedViewModel.feedStore.videoUrls)
        val manager = getBinding().feedRecycleView.layoutManager as LinearLayoutManager

        // Get first and last visible item positions
        firstVisiblePosition = manager.findFirstVisibleItemPosition()
        manager.findLastVisibleItemPosition()
        val lastVisiblePosition = manager.findLastVisibleItemPosition()

        // ✅ Only update when a new last item becomes visible
        if (lastVisiblePosition > lastReportedPosition) {
            if (!isProfileMode()) {
                postSeenCounter?.let { counter ->
                    val appContext = ApplicationContext.context
                    val sharedPref = appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    val savedDate = sharedPref.getLong("certificate_earn_date", 0L)

                    val savedCal = Calendar.getInstance().apply { timeInMillis = savedDate }

                    val currentCal =
                        Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }

                    // Compares day, month and year of the saved certificate date with now; once
                    // the certificate was earned today, no further posts are counted that day.
                    val isSameDay =
                        currentCal.get(Calendar.DAY_OF_MONTH) == savedCal.get(Calendar.DAY_OF_MONTH) && currentCal.get(
                            Calendar.MONTH,
                        ) == savedCal.get(Calendar.MONTH) && currentCal.get(
                            Calendar.YEAR,
                        ) == savedCal.get(Calendar.YEAR)

                    if (!isSameDay) {
                        CommonUtils.logDebug("PollCheck", "updateCurrentCountDown ${counter.dailyPostLimit} : ${counter.todayPostSeen}")
                        counter.todayPostSeen++
                        val currentCountdown = counter.dailyPostLimit - counter.todayPostSeen
                        if (currentCountdown == 0) {
                            // Reset logic when countdown reaches zero
                            val streakCount: Int = counter.currentDay
                            appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                .edit { putInt("current_streak", streakCount) }
                            appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                .edit {
                                    putLong(
                                        "certificate_earn_date",
                                        System.currentTimeMillis(),
                                    )
                                }
                            counter.currentStreak = counter.currentDay
                            appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                .edit { putInt("today_post_seen", 0) }
                            counter.todayPostSeen = 0
                            // The sound is a raw resource addressed through an android.resource
                            // URI made of the package name and a fixed resource id.
                            val soundUri: Uri = Uri.parse("android.resource://${appContext.packageName}/2131951621")
                            AudioPlayerManager(appContext).loadMedia(soundUri)
                            EventTracker.trackEventWithData("post_seen_task", counter.currentDay.toString(), false)
                            // This scope is not tied to the fragment's lifecycle, so the task
                            // report runs even if the fragment goes away.
                            CoroutineScope(Dispatchers.IO).launch { PostSeenTaskCoroutine().postSeenTaskCompleted() }
                            if (FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.isCertificateEnabled == true) {
                                counter.certificateVisible.value = true
                            } else {
                                CommonViewModel.showHomeAnimation.value = true
                            }
                        }
                        // Update the countdown value
                        counter.remainingPosts.value = currentCountdown
                    }
                }
            }

            lastReportedPosition = lastVisiblePosition
        }

        // Loop through visible items and pick the one with the largest visible height
        val visibleHolders = ArrayList<WidgetViewHolder?>()
        var centeredHolder: WidgetViewHolder? = null
        var maxVisibleHeight = 0
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val holder =
                getBinding().feedRecycleView.findViewHolderForAdapterPosition(position) as? WidgetViewHolder
            visibleHolders.add(holder)
            if (holder != null) {
                val itemView = holder.itemView
                val location = IntArray(2)
                itemView.getLocationOnScreen(location)
                val listLocation = IntArray(2)
                getBinding().feedRecycleView.getLocationOnScreen(listLocation)
                val top = location[1] - listLocation[1]
                // Visible height is the overlap between the item and the list height, using the
                // item's top relative to the list. For example, list height 2000, top -300 and
                // item height 1200 give min(2000, 900) - max(0, -300) = 900. With the strict
                // comparison, the first of two equal items wins.
                val visibleHeight =
                    minOf(getBinding().feedRecycleView.height, itemView.height + top) - maxOf(0, top)
                if (visibleHeight > maxVisibleHeight) {
                    centeredHolder = holder
                    maxVisibleHeight = visibleHeight
                }
            }
        }

        val centeredWidget = centeredHolder?.widget
        // The centered card's key is published even when it is null, meaning no card is centered.
        CommonViewModel.setLatestCenteredCard(centeredWidget?.widgetViewConfig?.key)
        // Each known card type starts its own media; any other card, or none, pauses the player in
        // feed mode.
        when (val visibleView = centeredWidget?.widgetView) {
            is VerPostMediaWidgetView -> {
                val playingPostId = AudioVideoPlayerManager.currentMediaId
                // The same media already current on this screen returns early, so it is not
                // restarted.
                if (playingPostId == visibleView.configVer?.mediaPostWidgetDataConfig?.id &&
                    screenId == CommonViewModel.lastScreenId
                ) {
                    return
                }
                CommonViewModel.lastScreenId = screenId
                visibleView.applySensitiveState()
            }
            is YoutubeCardWidgetView -> visibleView.loadYouTubePlayer()
            is ProductCardView -> visibleView.binding.closeMediaView.playVideo(null)
            is ProductsCardView -> visibleView.startCarousel()
            is FeedCardV2WidgetView -> {
                CommonUtils.logDebug("play_video", "playVideo: FeedCardV2WidgetView")
                visibleView.refreshSpeakerState()
            }
            is HeadlinesCardWidgetView -> {
                CommonUtils.logDebug("play_video", "playVideo: HeadlinesCardWidgetView")
                visibleView.refreshMediaView()
            }
            else -> {
                if (isFeedMode()) {
                    AudioVideoPlayerManager.getInstance(requireContext()).pausePlayer()
                }
            }
        }
    }

    /**
     * Logs the arrangement of bottom tabs.
     */
    fun logTabsArrangement(status: Boolean) {
        // Only logs the flag and mode, and only while attached.
        if (!isAdded || context == null) return
        CommonUtils.logDebug("TabsCategories", "arrangeTabs, isLoaded = $status && $isLoaded, isForFeed: ${isFeedMode()}")
    }

    /**
     * The delayed action of FeedScrollListener once scrolling stops: the creation view and the
     * share strip slid down by the last drag come back, and may slide down again on the next one.
     */
    fun showBottomBarsAgain() {
        if (!isAdded || context == null) return
        // isPaused marks the creation view as slid down; it slides up only then, and scrolling is
        // marked as stopped either way.
        if (isPaused) {
            slideUp(getBinding().bottomCreationView, context)
            isPaused = false
        }
        isScrollEnabled = false
    }

    /**
     * True only while the location layout is VISIBLE, not INVISIBLE or GONE.
     */
    fun isLocationBarShown(): Boolean = getBinding().locationLayout.visibility == View.VISIBLE

    /** Slides the location bar down; FeedScrollListener hides it when the slide is over. */
    fun collapseLocationBar() {
        getBinding().locationLayout.slideDownAndHide(context, false)
    }

    /** While the sheet is dragged, the status bar follows the sheet. */
    fun updateDragState() {
        updateSheetColor()
    }

    /**
     * Half expanded: a refresh left pending by a slide (BottomSheetSlideHandler) runs when the
     * user brought the sheet there.
     */
    fun updateSheetState(isUserInteraction: Boolean) {
        // The pending flag is cleared even when the change was not from the user, so such a
        // refresh is dropped rather than run later.
        if (isUserInteraction && hasPendingRefresh) {
            pullToRefresh()
        }
        hasPendingRefresh = false
        updateSheetColor()
    }

    fun toggleSheetExpanded() {
        // Flips the Compose state; composables reading isSheetExpanded recompose.
        isSheetExpanded.value = !isSheetExpanded.value
    }

    /**
     * Shows a FeedStripPopup's business strip above the feed when its config allows it; the strip
     * hides itself and records the popup history when tapped or closed (BusinessStripHandler).
     */
    fun bindBusinessStrip(popup: FeedStripPopup) {
        // At most one strip is shown: earlier strip views are removed before the new ComposeView
        // is added, and its states are updated after showing.
        if (!isAdded || context == null || !popup.data.canShowStrip()) return
        val stripView = ComposeView(requireContext())
        stripView.setContent { BusinessStrip(popup.data, BusinessStripHandler(popup, this)) }
        getBinding().businessStripLL.removeAllViews()
        getBinding().businessStripLL.addView(stripView)
        getBinding().businessStripLL.visible()
        popup.data.updateBusinessStripStates()
    }

    /** Brings the list back to its first item (HomeActivity does this on back to the feed). */
    fun scrollToTop() {
        // Jumps without animation, and does nothing when detached.
        if (!isAdded || context == null) return
        getBinding().feedRecycleView.scrollToPosition(0)
    }

    fun applyFeedParams() {
        // The arguments are resolved synchronously with the current category filters, then a
        // forced load starts, bypassing the two-second throttle.
        feedViewModel.resolveArguments(
            arguments?.getParcelable<FeedListArgument>(ARG_KEY),
            getBinding().viewCategoryFilters.categoryFilters,
        )

        lifecycleScope.launch {
            loadFeedData(true)
        }
    }

    /**
     * Fixed name for this screen, returned to BaseFragment users.
     */
    override fun getFragmentName(): String = "ListFeedFragment"
}
