/*
 * Widget that builds a MyCallLinkShareWidgetView for its view config. createView throws when given
 * a null context.
 */
package com.android.zero.call

import android.content.Context

import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class MyCallLinkShareWidget(context: Context) :
    BaseWidget<MyCallLinkShareWidgetView, MyCallLinkShareWidgetViewConfig, WidgetListener>(context) {

    override fun createView(context: Context?): MyCallLinkShareWidgetView {
        return MyCallLinkShareWidgetView(context!!)
    }
}
