/*
 * Lets BaseWidget build a TrendingPinsCardView; the non-null assertion throws if createView gets a
 * null context.
 */
package com.android.zero.feed.data.models

import android.content.Context
import com.android.zero.feed.domain.data.TrendingPinsCardWidgetViewConfig
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class TrendingPinsCardWidget(context: Context) : BaseWidget<TrendingPinsCardView, TrendingPinsCardWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): TrendingPinsCardView {
        return TrendingPinsCardView(context!!)
    }
}
