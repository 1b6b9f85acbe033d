/*
 * Acts on the result of a permission check. ALREADY_GRANTED runs the granted callback at once. Any
 * other status clears the ffmpeg-occupied flag and registers a LocationPermissionResultCallback on
 * the current activity, which routes a later grant, rejection or dismissal to the matching
 * constructor callback.
 */
package app.share

import app.base.BaseActivity
import com.android.zero.common.ApplicationContext

class LocationPermissionHandler(private val onLocationPermissionGranted: () -> Unit, private val onRequestLocationPermission: () -> Unit, private val onDismiss: () -> Unit) :
    (PermissionGrantStatus) -> Unit {

    override fun invoke(permissionGrantStatus: PermissionGrantStatus) {
        when (permissionGrantStatus) {
            PermissionGrantStatus.ALREADY_GRANTED ->
                onLocationPermissionGranted()
            else -> {
                setFfmpegOccupied(false)

                // The cast throws when the current activity context is not a BaseActivity.
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                baseActivity.setPermissionCallback(LocationPermissionResultCallback(
                    onGranted = onLocationPermissionGranted,
                    onRejected = onRequestLocationPermission,
                    onDismissed = onDismiss
                ))
            }
        }

    }
}
