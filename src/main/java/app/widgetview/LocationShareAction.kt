/*
 * Shares the widget's post on the WhatsApp location channel, if it has a handler.
 */
package app.widgetview

import app.models.ShareChannel

internal class LocationShareAction(
	private val widget: MediaPostCardView
) : () -> Unit {

	override fun invoke() {
		widget.postActionHandler?.share(ShareChannel.LOCATION_SHARE_WHATSAPP)
	}
}
