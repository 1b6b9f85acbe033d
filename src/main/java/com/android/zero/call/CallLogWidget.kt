/*
 * Makes a BaseWidget over CallLogViewConfig and WidgetListener whose view is CallLogWidgetView.
 */
package com.android.zero.call

import android.content.Context

import app.widget.base.BaseWidget
import app.feed.listeners.WidgetListener

class CallLogWidget(context: Context): BaseWidget<CallLogWidgetView, CallLogViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CallLogWidgetView {
        // The !! throws if a null context is passed.
        return CallLogWidgetView(context!!)
    }
}
