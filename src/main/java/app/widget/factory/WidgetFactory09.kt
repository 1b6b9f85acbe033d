package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.MarketCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [MarketCardView].
 */
class WidgetFactory09(context: Context?) : BaseWidget<MarketCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MarketCardView {
        // Runs inside BaseWidget init, ahead of this subclass's own property initializers.
        return MarketCardView(context)
    }
}
