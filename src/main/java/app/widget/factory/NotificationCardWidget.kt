/*
 * Creates a NotificationCardView from the context alone for BaseWidget; the base then stores each
 * valid WidgetViewConfig and hides the view when one is null or invalid.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.NotificationCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [NotificationCardView].
 */
class NotificationCardWidget(context: Context?) : BaseWidget<NotificationCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): NotificationCardView {
        return NotificationCardView(context!!)
    }
}
