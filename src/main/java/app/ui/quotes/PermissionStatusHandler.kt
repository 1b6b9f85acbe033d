/*
 * Turns a permission result into an action: on ALREADY_GRANTED it calls onGranted at once with the
 * stored view, flag and ShareTarget; for any other status it registers a ViewVisibilityAction
 * built from those same values on the current activity, cast to BaseActivity.
 */
package app.ui.quotes

import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils.ShareTarget
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext

class PermissionStatusHandler(private val onGranted:(View,Boolean,ShareTarget)->Unit,private val view: View,private val flag: Boolean, private val permission: ShareTarget) : (PermissionGrantStatus) -> Unit {
    override fun invoke(status: PermissionGrantStatus) {
        when(status){
            PermissionGrantStatus.ALREADY_GRANTED ->{
                onGranted(view, flag, permission)
            }
            else ->{
               (ApplicationContext.activityContext  as BaseActivity).setPermissionCallback(ViewVisibilityAction(onGranted,view, flag, permission))
            }
        }
    }

}
