/*
 * Hosts a VerticalFeedWidgetView typed to VerticalFeedViewConfig, so only that config reaches the
 * inherited update methods; the view is built during base construction and needs a non-null
 * context.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.VerticalFeedWidgetView
import feed.widgets.VerticalFeedViewConfig

/**
 * Widget that hosts a [VerticalFeedWidgetView].
 */
class VerticalFeedWidget(context: Context?) : BaseWidget<VerticalFeedWidgetView, VerticalFeedViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): VerticalFeedWidgetView {
        return VerticalFeedWidgetView(context!!)
    }
}
