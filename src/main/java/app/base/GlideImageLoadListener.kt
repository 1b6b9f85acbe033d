/*
 * Turns Glide bitmap load outcomes into a nullable success callback: a ready resource reports
 * true, a failure reports false, and a null callback does nothing.
 */
package app.base

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide listener for image loading completion */
class GlideImageLoadListener(
    private val listener: ((success: Boolean) -> Unit)?
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener?.invoke(true)
        // False lets Glide continue and hand the result to the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        listener?.invoke(false)
        return false
    }
}
