/*
 * Composable lambda that draws a feed card from its config, passing the widget's parent-post flag
 * and a FeedClickHandler that turns card events into actions.
 */
package app.widgetview

import androidx.compose.runtime.Composable
import app.ui.compose.FeedCardV2View
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

internal class CardContentComposable(
	private val config: VerMediaPostWidgetViewConfig,
	private val widget: FeedCardV2WidgetView
) : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		FeedCardV2View(config, widget.hasParentPost, FeedClickHandler(widget))
	}
}
