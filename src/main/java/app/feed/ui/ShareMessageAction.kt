/*
 * Builds the share text for an image once a url is known, then passes it with the media uri to
 * shareWithArguments.
 */
package app.feed.ui

import android.net.Uri
import app.share.ShareArguments
import app.share.shareWithArguments

class ShareMessageAction(
    private val headline: String,
    private val caption: String,
    private val mediaUri: Uri,
    private val isShareable: Boolean,
    private val fragment: ImagePreviewFragment
) : (String) -> Unit {

    override fun invoke(url: String) {
        // With headline A, caption B and url u the body is "A\n\nB u"; a detached fragment has no
        // context, so nothing is shared.
        fragment.context?.let { context -> shareWithArguments(context,
            ShareArguments(
                body = StringBuilder().append(headline).append("\n\n")
                    .append(caption).append(' ').append(url).toString(),
                mediaUri = mediaUri,
                isWhatsapp = isShareable, isVideo = false, isImage = true
            )
        ) }
    }
}
