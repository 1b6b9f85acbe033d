/*
 * Connects a MeetingWidgetView to the BaseWidget framework with MeetingWidgetViewConfig data and
 * WidgetListener callbacks.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class MeetingCardWidget(context: Context) : BaseWidget<MeetingWidgetView, MeetingWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MeetingWidgetView = MeetingWidgetView(context!!)
}
