package com.android.zero.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.share.EventTracker

/**
 * Called back by the launcher once the user has placed the app widget that WidgetOnboardFragment
 * asked to pin; records the pin as the counterpart of "widget_pin_not_supported".
 */
class WidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventTracker.trackEvent("widget_pinned", false)
    }
}
