package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.VerticalFeedWidgetView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [VerticalFeedWidgetView].
 */
class WidgetFactory16(context: Context?) : BaseWidget<VerticalFeedWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): VerticalFeedWidgetView {
        // Runs in the base constructor; subclass state is unavailable and the nullable context
        // goes unchecked.
        return VerticalFeedWidgetView(context)
    }
}
