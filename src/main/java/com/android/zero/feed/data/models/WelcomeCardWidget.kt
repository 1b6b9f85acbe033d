/*
 * Plugs WelcomeCardView into BaseWidget as the view it creates for welcome card configs.
 */
package com.android.zero.feed.data.models

import android.content.Context
import com.android.zero.feed.domain.data.WelcomeCardWidgetViewConfig
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class WelcomeCardWidget(context: Context) :
    BaseWidget<WelcomeCardView, WelcomeCardWidgetViewConfig, WidgetListener>(context) {
    /**
     * A null context throws here.
     */
    override fun createView(context: Context?): WelcomeCardView = WelcomeCardView(context!!)
}
