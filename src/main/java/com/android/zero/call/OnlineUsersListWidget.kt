/*
 * Supplies the base feed widget with its view: `createView` builds an `OnlineUsersListWidgetView`
 * from the given context, which must be non-null.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

/**
 * Feed widget for the online-users list.
 */
class OnlineUsersListWidget(context: Context) :
    BaseWidget<OnlineUsersListWidgetView, OnlineUsersListViewConfig, WidgetListener>(
        context
    ) {
    override fun createView(context: Context?): OnlineUsersListWidgetView {
        return OnlineUsersListWidgetView(context!!)
    }
}
