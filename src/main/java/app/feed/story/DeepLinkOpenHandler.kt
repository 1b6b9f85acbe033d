/*
 * Shares the received deep link string as plain message text with no media, passing
 * shouldOpenInApp as the isWhatsapp flag.
 */
package app.feed.story

import app.share.ShareArguments
import app.share.shareWithArguments
import com.android.zero.feed.presentation.views.StoryInfoView

internal class DeepLinkOpenHandler(
    private val shouldOpenInApp: Boolean,
    private val storyInfoView: StoryInfoView,
) : (String) -> Unit {
    override fun invoke(deepLink: String) {
        val params = ShareArguments(
            body = deepLink,
            isWhatsapp = shouldOpenInApp,
            mediaUri = null,
            isVideo = false,
            isImage = true,
        )
        // Nothing is shared when the view's context is null.
        storyInfoView.context?.let { context ->
            shareWithArguments(
                context = context,
                shareArguments = params,
            )
        }
    }
}
