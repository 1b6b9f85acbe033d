/*
 * Handles a profile pin click by passing the pin's deep link to DeepLinkHandler or, when it has
 * none, calling onOpen with the pin.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import app.permission.DeepLinkHandler
import com.android.zero.feed.data.models.dto.ProfilePinModel

internal class ProfilePinClickAction(
    private val pin: ProfilePinModel,
    private val rowScope: RowScope,
    private val onOpen: (ProfilePinModel) -> Unit
) : () -> Unit {

    override fun invoke() {
        with(rowScope) {
            pin.deepLink?.let { link ->
                DeepLinkHandler.handleDeepLink(link)
                // Returning Unit keeps the let result non-null, so onOpen runs only when deepLink
                // is null.
                Unit
            } ?: onOpen(pin)
        }
    }
}
