/*
 * Composable lambda that draws the collapsing WhatsApp share button for a feed card, with the
 * card's id and a LocationShareAction built from the same widget.
 */
package app.widgetview

import androidx.compose.runtime.Composable
import app.ui.compose.WhatsAppCollapsingShareButton

internal class ActionButtonsComposable(
	private val widget: FeedCardV2WidgetView,
	private val title: String,
	private val subtitle: String
) : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		WhatsAppCollapsingShareButton(
			title,
			subtitle,
			widget.dataConfig?.id,
			action = LocationShareAction(widget)
		)
	}
}
