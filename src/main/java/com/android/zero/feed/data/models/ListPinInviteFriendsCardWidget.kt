/*
 * Plugs the invite-friends card into BaseWidget by building the view that renders a
 * ListPinInviteFriendsCardWidgetViewConfig.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.ListPinInviteFriendsCardWidgetViewConfig

class ListPinInviteFriendsCardWidget(context: Context) : BaseWidget<ListPinInviteFriendsCardView, ListPinInviteFriendsCardWidgetViewConfig, WidgetListener>(context) {
    /**
     * A null context from the base class throws NullPointerException here.
     */
    override fun createView(context: Context?): ListPinInviteFriendsCardView {
        // Create and return a new instance of ListPinInviteFriendsCardView
        return ListPinInviteFriendsCardView(context!!)
    }
}
