package app.feed.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.android.zero.feed.domain.data.ClusterWidgetViewConfig

class ClusterPostImageTarget(
    private val clusterProvider: ClusterMarkerProvider,
    private val position: Int,
    private val config: ClusterWidgetViewConfig
): CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    /**
     * The bitmap is not stored. The item is added once its image load completes, whether it succeeds or fails.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        clusterProvider.addItemAt(position, config)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        clusterProvider.addItemAt(position, config)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        /**
         * Empty overridden method
         */
    }
}
