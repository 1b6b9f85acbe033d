package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.share.PermissionGrantStatus
import app.share.saveImage
import com.android.zero.common.ApplicationContext

/**
 * Manages permission status and executes the corresponding action.
 * @param onResult The callback to be used when the permission granted. If the permission denied the
 * final result will be null
 * @param bitmap The actual bitmap
 */
class PermissionStatusHandler(
    private val onResult: (finalShareImageUri: Uri?) -> Unit,
    private val bitmap: Bitmap
) : (PermissionGrantStatus) -> Unit {
    /**
     * Any status other than ALREADY_GRANTED defers the save until the activity's permission
     * callback reports a result.
     */
    override fun invoke(status: PermissionGrantStatus) {
        when (status) {
            PermissionGrantStatus.ALREADY_GRANTED -> {
                // Saves immediately and reports the Uri at once; throws ClassCastException if the
                // current activity is not a BaseActivity.
                val result = (ApplicationContext.activityContext as BaseActivity).saveImage(
                    bitmap, false
                )
                onResult(result)
            }

            else -> {
                (ApplicationContext.activityContext as BaseActivity).apply {
                    // The callback is cleared again once it has delivered its result
                    setPermissionCallback { isGranted ->
                        if (isGranted) {
                            (ApplicationContext.activityContext as BaseActivity).apply {
                                // Re-reads the current activity when the result arrives, which may
                                // differ from the one that registered the callback.
                                onResult(
                                    saveImage(
                                    bitmap,
                                    false
                                )
                                )
                            }
                        } else {
                            onResult(null)
                        }

                        // Runs after both branches, so a denied result is cleared too.
                        ApplicationContext.activityContext.apply {
                            (this as BaseActivity).permissionCallback = null
                        }
                    }
                }
            }
        }
    }
}
