/*
 * Builds a share message from a link: the title wrapped in asterisks with newlines turned into
 * spaces, then a localized prompt, then the link. A null or empty title adds no title text, and
 * the message goes to shareWithArguments as a non-WhatsApp image share without media.
 */
package app.share

import android.content.Context
import com.android.zero.R

class ShareLinkAction(private val title: String?, private val context: Context) : (String?) -> Unit {

    override fun invoke(link: String?) {
        val keepTitle = if (!title.isNullOrEmpty()) "*$title*" else ""
        val formatTitle = keepTitle.replace("\n", " ")

        val shareMessage = formatTitle + "\n\n${context.resources.getString(R.string.share_post_popular_text)}"+ "\n"+ '\n' + link

        val arguments = ShareArguments(body = shareMessage,mediaUri= null,isWhatsapp = false, isVideo = false, isImage = true)
        shareWithArguments(context,arguments)
    }
}
