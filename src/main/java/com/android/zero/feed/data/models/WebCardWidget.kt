/*
 * Hooks WebCardView into the BaseWidget framework: createView builds a new WebCardView from the
 * given context on each call.
 */
package com.android.zero.feed.data.models

import android.content.Context

import com.android.zero.feed.domain.data.WebCardWidgetViewConfig

import app.widget.base.BaseWidget
import app.feed.listeners.WidgetListener

class WebCardWidget(context: Context?) : BaseWidget<WebCardView, WebCardWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): WebCardView {
        return WebCardView(context)
    }

}
