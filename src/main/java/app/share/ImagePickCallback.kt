package app.share

import android.content.Context
import android.net.Uri
import notification.utils.showMediaNotification

class ImagePickCallback(
    val onResult: () -> Unit,
    val context: Context
) : (Uri?, Boolean) -> Unit {
    override fun invoke(uri: Uri?, bool: Boolean) {
        if (uri != null) {
            context.showMediaNotification(uri, "image/*")
        }
        onResult()
    }
}
