/*
 * Callback that receives a quote and shares the image at uri, with a text body built from that
 * quote.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import android.net.Uri
import kotlin.jvm.internal.Ref

/** Builds the share text and shares it together with the image [uri]. */
class ShareImageAction(
    private val title: String,
    private val description: String,
    private val uri: Uri,
    private val isWhatsappRef: Ref.BooleanRef,
    private val target: CommonUtils.ShareTarget,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(quote: String?) {
        // The body is title, a blank line, then description and quote; a null quote appears as the
        // word null, and isWhatsapp is read from the Ref at call time.
        shareWithArguments(
            context = context,
            shareArguments = ShareArguments(
                body = "$title\n\n$description $quote",
                mediaUri = uri,
                isImage = true,
                isWhatsapp = isWhatsappRef.element,
                isVideo = false,
                shareMode = target,
            )
        )
    }
}
