/*
 * Plugs a NotificationWidgetView into BaseWidget. The view is created during base construction
 * from a non-null context; a null context ends construction with NullPointerException.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.NotificationWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [NotificationWidgetView].
 */
class NotificationWidget(context: Context?) : BaseWidget<NotificationWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): NotificationWidgetView {
        return NotificationWidgetView(context!!, null, 0)
    }
}
