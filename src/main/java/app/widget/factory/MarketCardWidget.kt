/*
 * Hosts a MarketCardView typed to MarketCardViewConfig, so updateWidget and applyConfig take only
 * that config; creation needs a non-null context.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.MarketCardView
import feed.widgets.MarketCardViewConfig

/**
 * Widget that hosts a [MarketCardView].
 */
class MarketCardWidget(context: Context?) : BaseWidget<MarketCardView, MarketCardViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MarketCardView {
        return MarketCardView(context!!)
    }
}
