/*
 * Acts on a permission status for a share action. If the status is ALREADY_GRANTED, it runs the
 * callback at once with the stored view, flag and share target. Any other status instead registers
 * a VisibilityCallback with those same arguments as the current BaseActivity's permission
 * callback.
 */
package app.ui.quotes

import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils.ShareTarget
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext

class PermissionGrantedAction(
    private val callback: (View, Boolean, ShareTarget) -> Unit,
    private val view: View,
    private val granted : Boolean,
    private val permissionResult: ShareTarget
) : (PermissionGrantStatus) -> Unit {

    override fun invoke(status: PermissionGrantStatus) {
        when (status) {
            PermissionGrantStatus.ALREADY_GRANTED -> {
                callback(view, granted, permissionResult)
            }

            else -> {
                (ApplicationContext.activityContext as BaseActivity).setPermissionCallback(VisibilityCallback(callback, view, granted,permissionResult))
            }
        }
    }
}
