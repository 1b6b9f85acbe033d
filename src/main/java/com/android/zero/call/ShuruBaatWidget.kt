/*
 * A widget wrapper whose createView builds a ShuruBaatWidgetView; a null context throws on the !!.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class ShuruBaatWidget(context: Context) :
    BaseWidget<ShuruBaatWidgetView, ShuruBaatWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ShuruBaatWidgetView {
        return ShuruBaatWidgetView(context!!)
    }


}
