/*
 * Receives a Glide thumbnail bitmap for one map item, stores it on the item's config and then
 * hands the item to ClusterMarkerProvider at its list index. A failed load still adds the item,
 * without a bitmap, so the provider's count of added indices can complete.
 */
package app.feed.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.android.zero.feed.domain.data.ClusterWidgetViewConfig
import com.android.zero.feed.domain.data.MapMediaPostWidgetViewConfig

class ClusterBitmapTarget(
    private val widgetConfig: ClusterWidgetViewConfig,
    private val clusterProvider: ClusterMarkerProvider,
    private val position: Int
): CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (widgetConfig as MapMediaPostWidgetViewConfig)
            .mediaPostWidgetDataConfig
            .bitmap = resource
        clusterProvider.addItemAt(position, widgetConfig)
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
        clusterProvider.addItemAt(position, widgetConfig)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
        /**
         * Empty overridden method
         */
    }
}
