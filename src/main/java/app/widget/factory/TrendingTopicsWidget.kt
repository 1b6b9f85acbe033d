/*
 * Pairs a TrendingTopicsCardView with TrendingTopicsViewConfig, so widgetViewConfig and the update
 * methods use that type; the view is created in the base initializer from a non-null context.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.TrendingTopicsCardView
import feed.widgets.TrendingTopicsViewConfig

/**
 * Widget that hosts a [TrendingTopicsCardView].
 */
class TrendingTopicsWidget(context: Context?) : BaseWidget<TrendingTopicsCardView, TrendingTopicsViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): TrendingTopicsCardView {
        return TrendingTopicsCardView(context!!)
    }
}
