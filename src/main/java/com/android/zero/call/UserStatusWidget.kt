/*
 * Ties UserCallStatusCard to UserStatusViewConfig and WidgetListener through BaseWidget's type
 * parameters; createView passes the possibly null context to the card.
 */
package com.android.zero.call

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

/**
 * Hosts the online-status card (UserCallStatusCard).
 */
class UserStatusWidget(context: Context) : BaseWidget<UserCallStatusCard, UserStatusViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): UserCallStatusCard {
        return UserCallStatusCard(context)
    }
}
