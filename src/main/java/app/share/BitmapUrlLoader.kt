package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at url as a bitmap and hands it to onLoaded; an empty url, a finishing activity
 * or a failed load hands over null instead.
 */
fun Activity.loadBitmapFromUrl(url: String?, onLoaded: (Bitmap?) -> Unit) {
    if (url.isNullOrEmpty() || isFinishing || isDestroyed) {
        onLoaded(null)
        return
    }
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}
