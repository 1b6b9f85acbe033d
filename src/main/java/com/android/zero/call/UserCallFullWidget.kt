/*
 * Feed widget that builds the full call view and needs a non-null context, since createView
 * asserts it.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class UserCallFullWidget(context: Context?) : BaseWidget<UserCallFullWidgetView, UserCallWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): UserCallFullWidgetView = UserCallFullWidgetView(context!!)
}
