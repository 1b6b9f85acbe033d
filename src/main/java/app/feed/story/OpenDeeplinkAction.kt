/*
 * Click handler passing the header's deeplink, captured at construction, to DeepLinkHandler.
 */
package app.feed.story

import app.permission.DeepLinkHandler
import com.android.zero.dtos.response.TopHeaderData

class OpenDeeplinkAction(private val topHeader: TopHeaderData) : () -> Unit {
    override fun invoke() {
        DeepLinkHandler.handleDeepLink(topHeader.deeplink)
    }
}
