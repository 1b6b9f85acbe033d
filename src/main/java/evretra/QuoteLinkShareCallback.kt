package evretra

import android.content.Context
import android.net.Uri
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments

/**
 * Receives the quotes short link and shares the saved image with the description and the link
 * through target. Nothing is shared when the image was not saved or no target is given (the
 * download actions only save it).
 */
class QuoteLinkShareCallback(
    private val uri: Uri?,
    private val target: CommonUtils.ShareTarget?,
    private val description: String,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        if (uri == null || target == null) return
        shareWithArguments(
            context,
            ShareArguments(
                body = if (link != null) "$description $link" else description,
                mediaUri = uri,
                isImage = true,
                isVideo = false,
                isWhatsapp = target == CommonUtils.ShareTarget.WHATSAPP,
                shareMode = target
            )
        )
    }
}
