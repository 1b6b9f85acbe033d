package com.android.zero.feed.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.cards.ActionClickListener
import app.dialogs.FeedControllerHolder
import app.feed.listeners.FilterChannelHandler
import app.feed.ui.AddDataObserverAction
import app.feed.ui.AddressObserverCoroutine
import app.feed.ui.ClusterMarkerProvider
import app.feed.ui.LoadMapWidgetsCollector
import app.feed.ui.MapBoundsObserverCoroutine
import app.feed.usecase.GetClusterWidgetCoroutine
import app.home.tabs.BottomSheetController
import app.home.tabs.BottomSheetControllerImpl
import app.home.tabs.FeedListHost
import app.home.tabs.FeedNavigatorImpl
import app.share.openFragment
import app.ui.base.BaseFragment
import app.ui.binding.FragmentMapsBinding
import com.android.zero.common.Resource
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.domain.data.ClusterWidgetViewConfig
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.viewmodel.ListFeedViewModel
import com.google.android.libraries.maps.GoogleMap
import feed.url.FeedUrlBuilder
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The map of posts (clusters drawn by app.feed.ui.ClusterMarkerProvider), opened by DeepLinkHandler's
 * "map" link: newInstance() with the feed argument, kept in the arguments under ListFeedFragment's key.
 * A tap on a marker opens its post or feed over the map (FeedNavigatorImpl, through the filter handler).
 */
class MapsFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, FeedListHost {

    /** The map once it is ready; null while there is none, and the map helpers then do nothing. */
    var googleMap: GoogleMap? = null

    /** Draws the cluster widgets on googleMap; made together with the map. */
    var mapController: ClusterMarkerProvider? = null

    lateinit var binding2: FragmentMapsBinding

    /**
     * Shared with the activity, as ListFeedFragment's map-data list reads the cluster and bottom
     * responses stored here.
     */
    val listFeedViewModel: ListFeedViewModel by lazy {
        ViewModelProvider(requireActivity())[ListFeedViewModel::class.java]
    }

    /** The loaded filter chips; the selected one narrows the widgets loaded for the map. */
    var categoryFilters: CategoryFilters? = null

    /** Expands and collapses the map's bottom sheet of widgets once attached to it. */
    @JvmField
    val bottomSheetHelper: BottomSheetController = BottomSheetControllerImpl()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding2 = FragmentMapsBinding.inflate(inflater, container, false)
        return binding2.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding2.map.getMapAsync { map ->
            googleMap = map
            mapController = ClusterMarkerProvider(
                requireContext(), map, FilterChannelHandler(FeedControllerHolder(FeedNavigatorImpl(this)), this)
            )
            // The manager's own idle listener (set by the provider) gives way to this one, as
            // AddressObserverCoroutine's move without bounds does: each stop reports the area.
            map.setOnCameraIdleListener(this)
        }
        binding2.myLocation.setOnClickListener(ActionClickListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch { AddDataObserverAction(this@MapsFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { AddressObserverCoroutine(this@MapsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { MapBoundsObserverCoroutine(this@MapsFragment).observe() }
    }

    /** Keeps the filters of a successful load; loading and error results leave the last ones. */
    fun handleCategoryFilters(resource: Resource<CategoryFilters>) {
        if (resource.status == Resource.Status.SUCCESS) {
            categoryFilters = resource.data
        }
    }

    /**
     * Loads the widgets of the current bounds (the selected filter's category only) and hands
     * them to the map through LoadMapWidgetsCollector (GetClusterWidgetCoroutine keeps a non-empty
     * page as the cluster response for the list opened from the map).
     */
    fun loadWidgets() {
        val selectedFilter = categoryFilters?.data?.firstOrNull { it.selected }
        val request = Request(FeedUrlBuilder.getFeedUrl(CurrentLocationStore.currentBounds, selectedFilter))
        // Each load replaces the markers, so the posts of the last area must not be dropped as seen.
        listFeedViewModel.pager.widgetMapper.seenIds.clear()
        val configsRef = Ref.ObjectRef<List<ClusterWidgetViewConfig>>()
        configsRef.element = emptyList()
        lifecycleScope.launch {
            flow(GetClusterWidgetCoroutine(listFeedViewModel.pager, request)).collect(LoadMapWidgetsCollector(this@MapsFragment, configsRef))
        }
    }

    /** Nothing is reloaded while the camera moves; onCameraIdle reports the area once it stops. */
    override fun onCameraMove() {
    }

    /**
     * The area on screen goes to the view model's tracker, and through MapBoundsObserverCoroutine to
     * CurrentLocationStore, whose new bounds AddressObserverCoroutine fits the map to and loads.
     */
    override fun onCameraIdle() {
        googleMap?.let { listFeedViewModel.tracker.cameraChangeChannel(it.projection.visibleRegion.latLngBounds) }
    }

    override fun showFeedList(argument: FeedListArgument) {
        parentFragmentManager.openFragment(ListFeedFragment.newInstance(argument), android.R.id.content)
    }

    override fun openFeedList(argument: FeedListArgument, newTask: Boolean) = showFeedList(argument)

    companion object {
        @JvmStatic
        fun newInstance(argument: FeedListArgument?): MapsFragment {
            val fragment = MapsFragment()
            fragment.arguments = Bundle().apply { putParcelable(ListFeedFragment.ARG_KEY, argument) }
            return fragment
        }
    }

    override fun getFragmentName(): String = "MapsFragment"
}
