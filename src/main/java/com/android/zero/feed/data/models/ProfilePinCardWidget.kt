/*
 * Plugs ProfilePinCardView into BaseWidget. createView builds the view from the given context,
 * which the view's constructor requires to be non-null.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.ProfilePinCardWidgetViewConfig
import app.feed.listeners.WidgetListener

class ProfilePinCardWidget(context: Context?) :
    BaseWidget<ProfilePinCardView, ProfilePinCardWidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProfilePinCardView {
        return ProfilePinCardView(context)
    }
}
