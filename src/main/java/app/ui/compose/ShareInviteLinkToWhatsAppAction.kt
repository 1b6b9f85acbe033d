/*
 * Shares a message to WhatsApp that combines the fixed body text with the deeplink given at call
 * time, with no media attached.
 */
package app.ui.compose

import android.content.Context
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments

class ShareInviteLinkToWhatsAppAction(
    private val body: String,
    private val context: Context
) : Function1<String, Unit> {
    override fun invoke(deeplink: String) {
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
