package app.feed.ui

import android.net.Uri
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import app.share.shareMedia

/**
 * Gets the short link of the previewed post (createShortLink) and shares the prepared image with
 * the title, the description and that link; the preview's share button comes back first. The
 * flag [download] is passed on by ImageShareLambda and kept with the request.
 */
internal class ShareLinkCallback(
    private val title: String?,
    private val description: String?,
    private val imagePath: Uri,
    private val download: Boolean,
    private val fragment: ImagePreviewFragment,
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        val context = fragment.context ?: return
        fragment.binding.progressBar.hideView()
        fragment.binding.share.makeVisible()
        val body = listOfNotNull(title?.takeIf { it.isNotEmpty() }, description, link).joinToString("\n")
        shareMedia(context, body, imagePath, CommonUtils.ShareTarget.OTHERS, false)
    }
}
