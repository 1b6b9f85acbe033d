/*
 * Callback that takes a non-null quote and shares the image uri, with a body built from title,
 * description and that quote.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import android.net.Uri

/** Builds the share text and shares it with [uri], flagged as WhatsApp when [target] is WhatsApp. */
class ShareTextWithWhatsappAction(
    private val title: String,
    private val description: String,
    private val uri: Uri,
    private val target: CommonUtils.ShareTarget,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(quote: String) {
        val mode = target
        // isWhatsapp is not passed in but derived from the target: it is true only when the target
        // is WHATSAPP.
        shareWithArguments(
            context = context,
            shareArguments = ShareArguments(
                body = "$title\n\n$description $quote",
                mediaUri = uri,
                isImage = true,
                isWhatsapp = mode == CommonUtils.ShareTarget.WHATSAPP,
                isVideo = false,
                shareMode = mode,
            )
        )
    }
}
