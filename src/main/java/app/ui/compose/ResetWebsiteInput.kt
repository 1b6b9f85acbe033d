/*
 * Function object that empties the query text and switches the link type to WEBSITE when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetWebsiteInput(
    private val queryState: MutableState<String>,
    private val typeState: MutableState<SocialLinkType>,
) : Function0<Unit> {
    override fun invoke() {
        queryState.value = ""
        typeState.value = SocialLinkType.WEBSITE
    }
}
