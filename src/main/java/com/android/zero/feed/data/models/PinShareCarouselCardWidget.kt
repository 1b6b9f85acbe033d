/*
 * Feed widget wrapper whose view is a PinShareCarouselCardView; createView asserts the context is
 * non-null and throws on null.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.widget.base.BaseWidget
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.PinShareCarouselCardWidgetViewConfig

class PinShareCarouselCardWidget(context: Context) :
    BaseWidget<PinShareCarouselCardView, PinShareCarouselCardWidgetViewConfig, WidgetListener>(
        context
    ) {

    override fun createView(context: Context?): PinShareCarouselCardView {
        return PinShareCarouselCardView(context!!)
    }
}
