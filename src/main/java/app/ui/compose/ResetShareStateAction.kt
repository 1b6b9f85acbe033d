/*
 * A reusable action that clears the text state to empty and puts the option state back to YOUTUBE.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetShareStateAction(
    private val textState: MutableState<String>,
    private val optionState: MutableState<SocialLinkType>
) : () -> Unit {
    override fun invoke() {
        textState.value = ""
        optionState.value = SocialLinkType.YOUTUBE
    }
}
