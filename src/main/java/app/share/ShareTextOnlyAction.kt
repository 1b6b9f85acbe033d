/*
 * Callback that receives a quote and shares a text body with no media attached.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import kotlin.jvm.internal.Ref

/** Builds the share text and shares it without media. */
class ShareTextOnlyAction(
    private val title: String,
    private val description: String,
    private val isWhatsappRef: Ref.BooleanRef,
    private val target: CommonUtils.ShareTarget,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(quote: String?) {
        // The body is title, a blank line, description and quote, with a null quote printed as
        // null; isWhatsapp comes from the Ref when this runs, so later changes to it are seen.
        shareWithArguments(
            context = context,
            shareArguments = ShareArguments(
                body = "$title\n\n$description $quote",
                mediaUri = null,
                isImage = true,
                isWhatsapp = isWhatsappRef.element,
                isVideo = false,
                shareMode = target,
            )
        )
    }
}
