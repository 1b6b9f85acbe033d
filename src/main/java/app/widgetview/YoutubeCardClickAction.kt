package app.widgetview

import android.content.Context
import app.share.EventTracker
import app.share.shareText
import app.permission.DeepLinkHandler

class YoutubeCardClickAction(
    private val owner: YoutubeCardView,
    private val context: Context?
) : () -> Unit {

    /**
     * Handles clicks on the YouTube card's call to action.
     * If a deep link is available, it opens that link; otherwise, it falls back to sharing the text.
     */
    override operator fun invoke() {
        // Track the click event
        EventTracker.trackEventWithData("youtube_card", "cta_clicked", false)

        // Retrieve the data config and its fields (deepLink and shareText)
        val dataConfig = owner.widgetConfig
        // A null anywhere in the config chain leaves both values null, so the click only logs the
        // event.
        val deepLink = dataConfig?.youtubeCardDataConfig?.data?.deepLink
        val shareText = dataConfig?.youtubeCardDataConfig?.data?.shareText

        // If deep link exists, handle the deep link
        if (deepLink.isNullOrEmpty().not() && deepLink != null) {
            DeepLinkHandler.handleDeepLink(deepLink)
        }
        // If no deep link, fallback to sharing the text
        else if (shareText.isNullOrEmpty().not() && shareText != null) {
            // With no context the share is skipped, though the click was already logged.
            context?.let { shareText(it, shareText) }
        }


    }
}
