/*
 * Reacts to a permission status by calling showMediaPicker when it is ALREADY_GRANTED, or by
 * registering a ClearOnConfirm callback on the current activity, passing both the same username
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.base.BaseActivity
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext

class MediaPickerPermissionHandler(
    private val usernameState: MutableState<String>
) : (PermissionGrantStatus) -> Unit {
    override fun invoke(status: PermissionGrantStatus) {
        // Any other status takes the else branch, where activityContext must be a BaseActivity or
        // the cast throws.
        when (status) {
            PermissionGrantStatus.ALREADY_GRANTED -> showMediaPicker(usernameState)
            else -> {
                (ApplicationContext.activityContext as BaseActivity).setPermissionCallback(
                    ClearOnConfirm(
                        usernameState
                    )
                )
            }
        }
    }
}
