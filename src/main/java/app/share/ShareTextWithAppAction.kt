/*
 * Callback that turns a received quote into a text-only share body for the given target.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import kotlin.jvm.internal.Ref

/** Builds the share text and shares it without media. */
class ShareTextWithAppAction(
    private val title: String,
    private val description: String,
    private val isWhatsappRef: Ref.BooleanRef,
    private val target: CommonUtils.ShareTarget,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(quote: String?) {
        // The body is title, a blank line, then description and quote joined by a space, and a
        // null quote becomes the text null; the Ref's element is read on each call.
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
