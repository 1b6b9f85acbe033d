/*
 * Callable image-pick handler: a non-null Uri triggers an image media-saved notification, then
 * onResult always runs; the Boolean is ignored.
 */
package app.share

import notification.utils.showMediaSavedNotification
import android.content.Context
import android.net.Uri

class ImagePickCallback(
    val onResult: () -> Unit,
    val context: Context
) : (Uri?, Boolean) -> Unit {
    override fun invoke(uri: Uri?, bool: Boolean) {
        if (uri != null) {
            context.showMediaSavedNotification(uri, "image/*")
        }
        onResult()
    }
}
