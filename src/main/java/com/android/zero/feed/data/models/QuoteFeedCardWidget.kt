/*
 * Plugs QuoteFeedCardView into the generic BaseWidget, typed by its view config and listener.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.QuoteFeedCardWidgetViewConfig

/**
 * Widget that shows a quote feed card.
 */
class QuoteFeedCardWidget(context: Context?) :
    BaseWidget<QuoteFeedCardView, QuoteFeedCardWidgetViewConfig, WidgetListener>(context) {
    /**
     * Builds a new view each call; a null context fails inside the view's constructor.
     */
    override fun createView(context: Context?): QuoteFeedCardView {
        return QuoteFeedCardView(context)
    }
}
