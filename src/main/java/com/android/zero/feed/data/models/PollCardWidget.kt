/*
 * Feed widget wrapper whose view is a PollWidgetView; createView asserts the context is non-null
 * and throws otherwise.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.widget.base.BaseWidget
import app.feed.actions.PollWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.PollWidgetViewConfig

class PollCardWidget(context: Context) :
    BaseWidget<PollWidgetView, PollWidgetViewConfig, WidgetListener>(
        context) {

    override fun createView(context: Context?): PollWidgetView = PollWidgetView(context!!)
}
