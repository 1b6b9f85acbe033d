/*
 * Provides the StatusCardView for BaseWidget during construction; later WidgetViewConfig updates
 * are checked by isValidConfig before they reach it. A null context throws NullPointerException.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.StatusCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [StatusCardView].
 */
class StatusCardWidget(context: Context?) : BaseWidget<StatusCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): StatusCardView {
        return StatusCardView(context!!, null, 0)
    }
}
