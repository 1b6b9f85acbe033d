/*
 * Handles a permission status before a pin selection goes ahead: if access is already granted it
 * runs onPinSelected at once.
 */
package app.ui.compose

import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinSelectionHandler(private val onPinSelected: (List<PinCardShareable>, ProfilePinModel) -> Unit, private val pins: List<PinCardShareable>, private val pinModel: ProfilePinModel) : (PermissionGrantStatus) -> Unit {
    /**
     * Otherwise it registers a PinConfirmAction on the current activity, which calls onPinSelected
     * later, and only if the request is granted.
     */
    override fun invoke(status: PermissionGrantStatus) {
        if (status == PermissionGrantStatus.ALREADY_GRANTED) {
            onPinSelected(pins, pinModel)
        } else {
            (ApplicationContext.activityContext as BaseActivity).setPermissionCallback(PinConfirmAction(onPinSelected, pins, pinModel))
        }
    }
}
