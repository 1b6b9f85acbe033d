/*
 * Widget wrapper whose view factory builds a TopSupporterCardView for each view it creates.
 */
package com.android.zero.feed.data.models

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.TopSupporterWidgetViewConfig

class TopSupporterCardWidget (
    context: Context
): BaseWidget<TopSupporterCardView, TopSupporterWidgetViewConfig,WidgetListener>(context){
    override fun createView(context: Context?): TopSupporterCardView {
        // The !! throws if BaseWidget passes a null context.
        return TopSupporterCardView(context!!)
    }
}
