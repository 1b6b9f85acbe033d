/*
 * A widget whose createView builds a UserCallWidgetView from the given context, which must not be
 * null.
 */
package com.android.zero.call

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

@StabilityInferred(parameters = 0)
class UserCallWidget(context: Context) : BaseWidget<UserCallWidgetView, UserCallWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): UserCallWidgetView {
        return UserCallWidgetView(context!!)
    }
}
