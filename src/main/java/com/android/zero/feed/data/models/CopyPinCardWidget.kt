/*
 * Supplies CopyPinCardView as the view that BaseWidget hosts for copy-pin configs.
 */
package com.android.zero.feed.data.models

import android.content.Context

import app.widget.base.BaseWidget
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.CopyPinWidgetViewConfig

class CopyPinCardWidget (context: Context) : BaseWidget<CopyPinCardView, CopyPinWidgetViewConfig, WidgetListener>(context)  {
    override fun createView(context: Context?): CopyPinCardView {
        // The non-null assertion throws when a null context arrives.
        return CopyPinCardView(context!!)
    }
}
