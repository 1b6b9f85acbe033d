/*
 * Widget wrapper telling the BaseWidget framework to build a CommCardView for
 * CommCardWidgetViewConfig items driven by a WidgetListener.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.CommCardWidgetViewConfig

class CommCardWidget(context: Context?) :
    BaseWidget<CommCardView, CommCardWidgetViewConfig, WidgetListener>(
        context
    ) {
    override fun createView(context: Context?): CommCardView {
        return CommCardView(context)
    }
}
