/*
 * Ties HorizontalFeedView to BaseWidget with HorizontalFeedViewConfig data and WidgetListener
 * callbacks, and createView builds that view from the given context.
 */
package com.android.zero.feed.data.models

import android.content.Context
import feed.carousel.HorizontalFeedView
import com.android.zero.feed.domain.data.HorizontalFeedViewConfig
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

class HorizontalFeedWidget(context: Context) : BaseWidget<HorizontalFeedView, HorizontalFeedViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?) = HorizontalFeedView(context!!)
}
