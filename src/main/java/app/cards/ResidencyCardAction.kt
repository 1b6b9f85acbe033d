/*
 * A no-argument callback that opens the residency card deep link.
 */
package app.cards

import app.permission.DeepLinkHandler

object ResidencyCardAction : Function0<Unit> {
    override fun invoke() {
        DeepLinkHandler.handleDeepLink("https://app.example/residency_card")
    }
}
