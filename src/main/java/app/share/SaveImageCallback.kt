package app.share

import android.graphics.Bitmap
import android.net.Uri
import app.base.BaseActivity

/**
 * A functional callback that encapsulates the logic to save a Bitmap to the gallery.
 *
 * This class implements the Function1 interface, which is the idiomatic way to
 * represent a single-argument function in Kotlin. It receives a boolean indicating
 * whether the permission was granted.
 */
class SaveImageCallback(
    private val activity: BaseActivity,
    private val bitmap: Bitmap,
    private val fileName: String,
    private val watermark: Boolean?,
    private val callback: (Uri?, Boolean) -> Unit

) : (Boolean) -> Unit {

    /**
     * Without permission nothing is saved, and the caller gets a null Uri with false. With
     * permission, the Uri is whatever saveImageToGallery returns.
     */
    override fun invoke(isPermissionGranted: Boolean) {
        val uri = if (isPermissionGranted) {
            activity.saveImageToGallery(bitmap, fileName, watermark)
        } else {
            null
        }
        // Pass the result back to the original caller
        callback(uri, isPermissionGranted)
    }
}
