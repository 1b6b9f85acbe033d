/*
 * A function object that clears the text input and sets the platform back to FACEBOOK.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetFormAction(
    private val inputState: MutableState<String>,
    private val platformState: MutableState<SocialLinkType>
) : () -> Unit {
    override fun invoke() {
        inputState.value = ""
        platformState.value = SocialLinkType.FACEBOOK
    }
}
