package app.share

import android.net.Uri
import app.base.BaseActivity

/** Shares the story video [uri] with [text], or the configured story text, followed by the received text. */
class StoryShareAction(
    private val text: String?,
    private val uri: Uri?,
    private val activity: BaseActivity
) : (String) -> Unit {
    override fun invoke(quote: String) {
        shareWithArguments(
            context = activity,
            shareArguments = ShareArguments(
                body = "${text ?: AppConfigHelper.appConfig?.shareTextData?.storyText ?: ""}\n $quote",
                mediaUri = uri,
                isWhatsapp = false,
                isVideo = true,
            )
        )
    }
}
