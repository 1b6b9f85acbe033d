/*
 * Function object that empties the query text and sets the link type back to PROFILE when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetProfileInput(
    private val queryState: MutableState<String>,
    private val profileTypeState: MutableState<SocialLinkType>
) : Function0<Unit> {
    override fun invoke() {
        queryState.value = ""
        profileTypeState.value = SocialLinkType.PROFILE
    }
}
