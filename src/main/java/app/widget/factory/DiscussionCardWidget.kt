/*
 * Creates a PromoCardView from the context alone as BaseWidget's view; config updates, hiding on
 * an invalid config and listener changes are inherited. A null context throws.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.PromoCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [PromoCardView].
 */
class DiscussionCardWidget(context: Context?) : BaseWidget<PromoCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): PromoCardView {
        return PromoCardView(context!!)
    }
}
