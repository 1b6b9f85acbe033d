/*
 * Plugs QuoteCardView into the BaseWidget framework; createView builds the view from the given
 * context and throws if that context is null.
 */
package com.android.zero.feed.data.models

import android.content.Context

import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.QuoteCardWidgetViewConfig

class QuoteCardWidget(
    mContext: Context
) : BaseWidget<QuoteCardView, QuoteCardWidgetViewConfig, WidgetListener>(mContext) {
    override fun createView(context: Context?): QuoteCardView {
        return QuoteCardView(context!!)
    }
}
