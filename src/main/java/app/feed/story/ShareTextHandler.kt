/*
 * Builds the share text from a prefix, a suffix and the generated link, then shares it with no
 * media, passing isAppLink as the isWhatsapp flag.
 */
package app.feed.story

import app.share.ShareArguments
import app.share.shareWithArguments
import com.android.zero.feed.presentation.views.StoryInfoView

internal class ShareTextHandler(
    private val shareTextPrefix: String,
    private val shareTextSuffix: String,
    private val isAppLink: Boolean,
    private val storyInfoView: StoryInfoView,
) : (String) -> Unit {
    override fun invoke(generatedLink: String) {
        // With prefix "A", suffix "B" and link "L", the text is "A\n\nB L". The template's
        // trailing space separates the suffix from the link.
        val text = "$shareTextPrefix\n\n$shareTextSuffix ".plus(generatedLink)
        val params = ShareArguments(
            body = text,
            isWhatsapp = isAppLink,
            mediaUri = null,
            isVideo = false,
            isImage = true,
        )
        // The share is skipped when the view's context is null.
        storyInfoView.context?.let { context ->
            shareWithArguments(
                context = context,
                shareArguments = params,
            )
        }
    }
}
