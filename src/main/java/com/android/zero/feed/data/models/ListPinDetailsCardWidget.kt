/*
 * Plugs the pin-details card into the BaseWidget framework by supplying the view it builds for a
 * ListPinDetailsCardWidgetViewConfig.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.ListPinDetailsCardWidgetViewConfig

class ListPinDetailsCardWidget(context: Context) : BaseWidget<ListPinDetailsCardView, ListPinDetailsCardWidgetViewConfig, WidgetListener>(context) {
    /**
     * Throws NullPointerException if the base class passes a null context.
     */
    override fun createView(context: Context?): ListPinDetailsCardView {
        // Create and return a new instance of ListPinDetailsCardView
        return ListPinDetailsCardView(context!!)
    }
}
