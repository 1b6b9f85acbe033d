/*
 * Feed widget whose only job is to build a UserAccountWidgetView when the base widget asks for its
 * view.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class UserAccountWidget(context: Context?) : BaseWidget<UserAccountWidgetView, UserAccountsViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): UserAccountWidgetView = UserAccountWidgetView(context)
}
