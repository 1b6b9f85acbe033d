/*
 * Glide listener that passes a failed bitmap load to onLoaded as null, guarded by a shared flag,
 * and leaves successful loads to Glide's target.
 */
package app.share

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref.BooleanRef

internal class BitmapLoadCallback(
    private val notified: BooleanRef,
    private val onLoaded: (Bitmap?) -> Unit,
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        // The shared flag lets only the first notification through, so onLoaded(null) runs at most
        // once per flag.
        if (!notified.element) {
            notified.element = true
            onLoaded(null)
        }
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false
}
