/*
 * Performs the same WhatsApp share as the invite action, except that both body and deeplink may be
 * null.
 */
package app.ui.compose

import android.content.Context
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments

class ShareLinkToWhatsAppAction(
    private val body: String?,
    private val context: Context
) : Function1<String?, Unit> {
    override fun invoke(deeplink: String?) {
        val args = ShareArguments(
            body = "$body\n $deeplink",
            mediaUri = null,
            shareMode = CommonUtils.ShareTarget.WHATSAPP
        )
        shareWithArguments(
            context = context,
            shareArguments = args
        )
    }
}
