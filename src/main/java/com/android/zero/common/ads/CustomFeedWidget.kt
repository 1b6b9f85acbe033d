/*
 * Feed widget that creates a CustomFeedAdView for each CustomFeedAdViewConfig; createView throws
 * if given a null context.
 */
package com.android.zero.common.ads

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class CustomFeedWidget(context: Context) : BaseWidget<CustomFeedAdView, CustomFeedAdViewConfig, WidgetListener>(context) {

    override fun createView(context: Context?): CustomFeedAdView {
        return CustomFeedAdView(context!!)
    }
}
