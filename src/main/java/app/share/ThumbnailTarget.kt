/*
 * Glide target that turns the first loaded bitmap into a 40x40 thumbnail and passes it to a
 * callback. The caller supplies the shared BooleanRef, so it can also read or preset the guard.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/**
 * Int.MIN_VALUE for both sides is Glide's original-size marker, so the full bitmap arrives and is
 * scaled here.
 */
class ThumbnailTarget(
    private val loadGuard: Ref.BooleanRef,
    private val onBitmapReady: (Bitmap?) -> Unit
) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The guard lets only the first delivered resource through, and it is set before scaling,
        // so later deliveries do nothing.
        if (!loadGuard.element) {
            loadGuard.element = true
            var scaledBitmap: Bitmap? = null
            val originalWidth = resource.width
            val originalHeight = resource.height
            val newWidth = 40f
            val newHeight = 40f
            // Independent x and y factors force exactly 40x40 whatever the aspect ratio. For
            // example, a 200x100 bitmap gives 0.2 and 0.4, so both sides become 40.
            val scaleWidth: Float = newWidth / originalWidth
            val scaleHeight: Float = newHeight / originalHeight
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            try {
                scaledBitmap = Bitmap.createBitmap(
                    resource,
                    0,
                    0,
                    originalWidth,
                    originalHeight,
                    matrix,
                    false
                )
            } catch (e: Exception) {
                // ignore
            }
            // If createBitmap threw, scaledBitmap is still null, and the callback receives null
            // instead of a thumbnail.
            onBitmapReady.invoke(scaledBitmap)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
