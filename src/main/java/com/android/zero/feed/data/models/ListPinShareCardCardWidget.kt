/*
 * Plugs the share card into BaseWidget by building the view that renders a
 * ListPinShareCardCardWidgetViewConfig.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.ListPinShareCardCardWidgetViewConfig

class ListPinShareCardCardWidget(context: Context) : BaseWidget<ListPinShareCardCardView, ListPinShareCardCardWidgetViewConfig, WidgetListener>(context) {
    /**
     * If the base class passes a null context, this throws NullPointerException.
     */
    override fun createView(context: Context?): ListPinShareCardCardView {
        // Create and return a new instance of ListPinShareCardCardView
        return ListPinShareCardCardView(context!!)
    }
}
