package app.ui.quotes

import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext

class PermissionResultHandler(
    private val callback: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
    private val view: View,
    private val enabled: Boolean,
    private val request: CommonUtils.ShareTarget
) : (PermissionGrantStatus) -> Unit {

    /**
     * Only ALREADY_GRANTED runs the callback now. Any other status hands it to a
     * ShareCallbackAction, and the current activity must then be a BaseActivity.
     */
    override fun invoke(status: PermissionGrantStatus) {
        if (status == PermissionGrantStatus.ALREADY_GRANTED) {
            callback(view, enabled, request)
        } else {
            (ApplicationContext.activityContext as BaseActivity).setPermissionCallback(
                ShareCallbackAction(callback, view, enabled, request)
            )
        }
    }
}
