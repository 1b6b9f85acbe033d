package app.share

import android.Manifest
import android.annotation.SuppressLint

/**
 * Permission groups that PermissionUtils asks for in one request.
 */
object PermissionConstants {
    val MEDIA_RECORDER_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)

    // POST_NOTIFICATIONS is a runtime permission from API 33 on.
    @SuppressLint("InlinedApi")
    val NOTIFICATION_PERMISSION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
