/*
 * A no-argument function object that passes one fixed list-business link to DeepLinkHandler.
 */
package app.profile

import app.permission.DeepLinkHandler

object BusinessListUrlOpener : Function0<Unit> {
    override fun invoke() {
        DeepLinkHandler.handleDeepLink(
            url = "https://app.example/list-business",
        )
    }
}
