package app.share

import android.graphics.Bitmap
import android.net.Uri
import app.base.BaseActivity

/**
 * ALREADY_GRANTED saves right away, and a dismissed rationale reports (null, false). Any other
 * status registers a SaveImageCallback that handles the later grant result.
 */
class PermissionResultHandler(
    private val onResult: (Uri?, Boolean) -> Unit,
    private val activity: BaseActivity,
    private val bitmap: Bitmap,
    private val path: String,
    private val flag: Boolean?
) : (PermissionGrantStatus) -> Unit
{
    override fun invoke(permissionStatus: PermissionGrantStatus) {
        when (permissionStatus) {
            PermissionGrantStatus.ALREADY_GRANTED -> {
                val uri = activity.saveImageToGallery(bitmap, path, flag)
                onResult(uri, true)
            }
            PermissionGrantStatus.RATIONALE_DIALOG_DISMISSED -> {
                onResult(null, false)
            }
            else -> {
                val callback = SaveImageCallback(activity, bitmap, path, flag, onResult)
                activity.setPermissionCallback(callback)
            }
        }
    }
}
