package app.permission

import android.net.Uri
import android.os.Handler
import app.share.PermissionGrantStatus

/**
 * Callback after the permission check; when the permission was already granted,
 * handles the uris after a short delay.
 */
class PermissionStatusHandler(private val uris: ArrayList<Uri>) : (PermissionGrantStatus) -> Unit {
    override fun invoke(status: PermissionGrantStatus) {
        // Only ALREADY_GRANTED schedules the uris, 100 ms later on the calling thread's Looper.
        if (status == PermissionGrantStatus.ALREADY_GRANTED) {
            Handler().postDelayed(DelayedUrisTask(uris), 100)
        }
    }
}
