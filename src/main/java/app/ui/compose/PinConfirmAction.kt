/*
 * Runs onPinSelected with the captured pins and model only when the permission result is true.
 */
package app.ui.compose

import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinConfirmAction(private val onPinSelected: (List<PinCardShareable>, ProfilePinModel) -> Unit, private val pins: List<PinCardShareable>, private val pinModel: ProfilePinModel) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) onPinSelected(pins, pinModel)
    }
}
