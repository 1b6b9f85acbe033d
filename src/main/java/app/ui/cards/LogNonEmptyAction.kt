/*
 * Callable action that passes non-empty text to DeepLinkHandler as a deep link.
 */
package app.ui.cards

import app.permission.DeepLinkHandler

class LogNonEmptyAction(val text: String) : Function0<Unit> {
    override fun invoke() {
        if (text.isNotEmpty()) DeepLinkHandler.handleDeepLink(text)
    }
}
