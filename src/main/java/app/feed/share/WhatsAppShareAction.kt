/*
 * Shares only the generated link on PostShareHandler's link-only path. The link is both the
 * message body and the deep link, and isWhatsApp picks the WhatsApp or the general share target.
 */
package app.feed.share

import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments

class WhatsAppShareAction(val isWhatsApp: Boolean, val owner: PostShareHandler) :
    (String?) -> Unit {
    override fun invoke(generatedLink: String?) {
        val shareMedia = if (isWhatsApp) CommonUtils.ShareTarget.WHATSAPP
        else CommonUtils.ShareTarget.OTHERS

        val shareData = ShareArguments(
            body = generatedLink,
            mediaUri = null,
            isWhatsapp = isWhatsApp,
            isVideo = false,
            isImage = true,
            shareMode = shareMedia,
            deepLink = generatedLink,
        )

        shareWithArguments(
            owner.context,
            shareData,
        )
    }
}
