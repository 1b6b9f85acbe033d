/*
 * Click action for a headlines card. A card with a deep link opens it. A card without one hides
 * the media card and re-renders the widget from its last config 300 ms later.
 */
package app.widgetview

import androidx.compose.ui.platform.ComposeView
import app.permission.DeepLinkHandler
import app.share.hideView
import com.android.zero.models.HeadlinesCardData

class HeadlinesCardAction(
    private val data: HeadlinesCardData,
    private val view: ComposeView,
    private val pollCardFactory: HeadlinesCardWidgetView
) : () -> Unit {

    override fun invoke() {
        val deepLink = data.deepLink
        if (deepLink != null) {
            DeepLinkHandler.handleDeepLink(deepLink)
        } else {
            pollCardFactory.binding.mediaViewCard.hideView()
            // If lastConfig is null when the delayed task runs, nothing is re-rendered.
            pollCardFactory.binding.root.postDelayed({
                pollCardFactory.apply {
                    // Re-renders from the config the card was last bound with.
                    lastConfig?.let { updateView(it) }
                }
            }, 300)
        }
    }
}
