/*
 * Shows a list of widget configs as markers on a GoogleMap through a ClusterManager, drawing each
 * marker's icon from a widget view. Callers fill items and then call startDemo, which loads a
 * thumbnail or user image for media posts through Glide. Each finished or failed load, and each
 * item that needs no image, calls addItemAt. cluster() runs once every index has reported in. A
 * tap on a marker opens a feed through actionHandler.
 */
package app.feed.ui

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.feed.actions.MapPostWidgetView
import app.feed.actions.WidgetFactory
import app.feed.listeners.FilterChannelHandler
import app.share.dpToPxSystem
import app.widget.base.BaseWidget
import com.android.zero.common.base.data.Request
import com.android.zero.feed.domain.data.ClusterWidgetViewConfig
import com.android.zero.feed.domain.data.MapMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.PostClusterWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import java.util.HashMap

class ClusterMarkerProvider(
    val context: Context,
    val map: GoogleMap,
    val actionHandler: FilterChannelHandler?,
) : ClusterManager.OnClusterClickListener<ClusterWidgetViewConfig>,
    ClusterManager.OnClusterInfoWindowClickListener<ClusterWidgetViewConfig>,
    ClusterManager.OnClusterItemClickListener<ClusterWidgetViewConfig>,
    ClusterManager.OnClusterItemInfoWindowClickListener<ClusterWidgetViewConfig> {
    val clusterManager = ClusterManager<ClusterWidgetViewConfig>(context, map)
    /**
     * Filled by the caller before startDemo. Its size is the target count that addItemAt waits
     * for.
     */
    val items: MutableList<ClusterWidgetViewConfig> = ArrayList()
    /** The indices of items added to the manager since startDemo last ran. */
    private val addedIndices = HashSet<Int>()

    init {
        // The map keeps one listener per event, so a later setter on the map replaces the manager
        // for that event.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        map.setOnInfoWindowClickListener(clusterManager)
        clusterManager.renderer = ClusterIconRenderer()
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterInfoWindowClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        clusterManager.setOnClusterItemInfoWindowClickListener(this)
    }

    /**
     * Items can arrive in any order as image loads finish. cluster() runs once every index of
     * items has been added.
     */
    fun addItemAt(index: Int, item: ClusterWidgetViewConfig) {
        clusterManager.addItem(item)
        // Re-cluster once every item of the list has been added
        addedIndices.add(index)
        if (addedIndices.size == items.size) {
            clusterManager.cluster()
        }
    }

    fun resetClusters() {
        // Removes every item from the manager and re-clusters so their markers leave the map. The
        // items list and addedIndices are left as they are.
        clusterManager.clearItems()
        clusterManager.cluster()
    }

    fun startDemo(lifecycleScope: LifecycleCoroutineScope) {
        // The block starts only while the lifecycle is at least resumed, and it suspends when the
        // lifecycle drops below that.
        lifecycleScope.launchWhenResumed {
            // Cleared first so that indices from an earlier run don't count toward this run's
            // total.
            addedIndices.clear()
            items.forEachIndexed { index, widgetConfig ->
                if (widgetConfig is MapMediaPostWidgetViewConfig) {
                    val thumbnail = widgetConfig.thumbnails.getOrNull(0)
                    val imageUrl =
                        widgetConfig.mediaPostWidgetDataConfig.data?.userData?.imageUrl

                    // A thumbnail is preferred over the user image. With neither, the item is
                    // added at once without waiting on Glide.
                    if (thumbnail != null) {
                        val topLeftRadiusPx = dpToPxSystem(10f).toFloat()
                        val bottomLeftRadiusPx = dpToPxSystem(12.5f).toFloat()
                        // Only the top-left (10dp) and bottom-left (12.5dp) corners are rounded.
                        // The argument order is top-left, top-right, bottom-right, bottom-left.
                        val rounder = GranularRoundedCorners(
                            topLeftRadiusPx, 0f, 0f, bottomLeftRadiusPx
                        )
                        Glide.with(context)
                            .asBitmap()
                            .transform(MultiTransformation(CenterCrop(), rounder))
                            .override(dpToPxSystem(72f), dpToPxSystem(72f))
                            .load(thumbnail)
                            .into(ClusterBitmapTarget(widgetConfig, this@ClusterMarkerProvider, index))
                    } else if (imageUrl != null) {
                        Glide.with(context)
                            .asBitmap()
                            .transform(CircleCrop())
                            .load(imageUrl)
                            .into(ClusterPostImageTarget(this@ClusterMarkerProvider, index, widgetConfig))
                    } else {
                        addItemAt(index, widgetConfig)
                    }
                } else if (widgetConfig is PostClusterWidgetViewConfig) {
                    // Items of any other type never reach addItemAt, so addItemAt triggers
                    // cluster() only when every item is one of these two types.
                    addItemAt(index, widgetConfig)
                }
            }
        }
    }

    override fun onClusterClick(cluster: Cluster<ClusterWidgetViewConfig>): Boolean {
        return true
    }

    override fun onClusterInfoWindowClick(cluster: Cluster<ClusterWidgetViewConfig>) {
    }

    override fun onClusterItemClick(item: ClusterWidgetViewConfig): Boolean {
        val widget: WidgetViewConfig = item
        if (actionHandler != null) {
            // Type 103 opens a feed by the widget's key. Type 107 must be a
            // PostClusterWidgetViewConfig, and its data URL is opened as a new Request. Other
            // types do nothing, and with no actionHandler every tap is ignored. Returning true
            // marks the tap as handled.
            if (widget.getTypeInt() == 103) {
                actionHandler.mapNavigator
                    .listFeedController.openFeedByKey(widget.getKey(), false)
            } else if (widget.getTypeInt() == 107) {
                val url = (item as PostClusterWidgetViewConfig)
                    .config
                    .data
                    .url
                actionHandler.mapNavigator.listFeedController.openFeed(
                    Request(url)
                )
            }
        }
        return true
    }

    override fun onClusterItemInfoWindowClick(item: ClusterWidgetViewConfig) {
    }

    /**
     * Draws each item as its own marker whose bitmap is a snapshot of a widget view bound to that
     * item.
     */
    inner class ClusterIconRenderer() :
        DefaultClusterRenderer<ClusterWidgetViewConfig>(
            context.applicationContext,
            map,
            clusterManager
        ) {
        /**
         * Holds one widget per type int, reused for every item of that type, so createIcon must
         * rebind the view on each call before taking the snapshot.
         */
        private val widgetCache = HashMap<Int, BaseWidget<*, *, *>>()
        private val iconGenerator = IconGenerator(context.applicationContext)

        init {
            // A null background leaves only the widget view in the icon, without the generator's
            // default bubble.
            iconGenerator.setBackground(null)
        }

        fun createIcon(widgetViewConfig: ClusterWidgetViewConfig): BitmapDescriptor {
            val widget = widgetCache.getOrPut(widgetViewConfig.getTypeInt()) {
                WidgetFactory.createWidget(
                    widgetViewConfig.getTypeInt(),
                    context,
                    actionHandler
                )
            }
            val widgetView = widget.widgetView
            iconGenerator.setContentView(widgetView)
            // The bitmap is handed to the view and kept on the config, so a later re-render of this
            // item (a marker update on re-clustering) draws it again.
            if (widgetView is MapPostWidgetView &&
                widgetViewConfig is MapMediaPostWidgetViewConfig
            ) {
                // Assigned even when the bitmap is null, so a cached view doesn't keep the
                // previous item's image.
                widgetView.postImageResource = widgetViewConfig.mediaPostWidgetDataConfig.bitmap
            }
            WidgetFactory.updateWidgetView(widget, widgetViewConfig)
            // makeIcon draws the content view after updateWidgetView has bound it, so the icon
            // shows this item.
            return BitmapDescriptorFactory
                .fromBitmap(iconGenerator.makeIcon())
        }

        override fun onBeforeClusterItemRendered(
            item: ClusterWidgetViewConfig,
            markerOptions: MarkerOptions
        ) {
            markerOptions.icon(createIcon(item))
        }

        override fun onClusterItemUpdated(item: ClusterWidgetViewConfig, marker: Marker) {
            marker.setIcon(createIcon(item))
        }

        override fun onBeforeClusterRendered(
            cluster: Cluster<ClusterWidgetViewConfig>,
            markerOptions: MarkerOptions
        ) {
        }

        override fun onClusterUpdated(
            cluster: Cluster<ClusterWidgetViewConfig>,
            marker: Marker?
        ) {
        }

        /**
         * Always false, so groups are never drawn as cluster markers and the two empty cluster
         * hooks above have nothing to render.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<ClusterWidgetViewConfig>): Boolean {
            return false
        }
    }
}
