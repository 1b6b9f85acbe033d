/*
 * Reacts to a permission check result for a share action. If the permission was already granted,
 * it runs the share callback at once with the stored view, label and target. For any other status,
 * it registers a confirmation callback built from the same values on the current activity, so
 * sharing can continue once the permission flow completes.
 */
package app.ui.compose

import android.view.View
import app.share.CommonUtils
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity

// Permission status handler
class PermissionStatusHandler(
    private val onGranted: (View, String, CommonUtils.ShareTarget?) -> Unit,
    private val anchorView: View,
    private val pinLabel: String,
    private val shareTarget: CommonUtils.ShareTarget?
) : Function1<PermissionGrantStatus, Unit> {

    override fun invoke(status: PermissionGrantStatus) {
        when (status) {
            PermissionGrantStatus.ALREADY_GRANTED -> {
                onGranted(
                    anchorView,
                    pinLabel,
                    shareTarget,
                )
            }

            else -> {
                val activity = ApplicationContext.activityContext as BaseActivity

                activity.setPermissionCallback(
                    getOnConfirmed(
                        onShare = onGranted,
                        view = anchorView,
                        shareMessage = pinLabel,
                        shareTarget = shareTarget,
                    )
                )
            }
        }
    }
}
