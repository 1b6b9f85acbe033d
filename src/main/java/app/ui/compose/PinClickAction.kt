/*
 * A zero-argument callback that passes its stored pin to onClick, so each pin can have its own
 * click handler.
 */
package app.ui.compose

import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinClickAction(
    private val onClick: (ProfilePinModel) -> Unit,
    private val pinModel: ProfilePinModel,
) : Function0<Unit> {
    override fun invoke() {
        onClick(pinModel)
    }
}
