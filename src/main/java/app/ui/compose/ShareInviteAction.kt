/*
 * Joins the card's share text and a message, URL-encodes them into the msg query parameter, and
 * hands the invite path to DeepLinkHandler.
 */
package app.ui.compose

import com.android.zero.models.DiscussionCardData
import app.permission.DeepLinkHandler
import java.net.URLEncoder

class ShareInviteAction(
    private val data: DiscussionCardData
) : (String) -> Unit {
    override fun invoke(msg: String) {
        // A null shareText becomes empty, so the message still follows a newline; form encoding
        // turns spaces into + and the newline into %0A.
        val encodedUrl = URLEncoder.encode(
            (data.shareText ?: "") + "\n" + msg,
            "UTF-8"
        )
        DeepLinkHandler.handleDeepLink(
            "/invite?msg=$encodedUrl"
        )
    }
}
