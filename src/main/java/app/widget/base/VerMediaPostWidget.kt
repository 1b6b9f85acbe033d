/*
 * Creates the MediaPostWidgetView for BaseWidget, passing the nullable context on without !!, so
 * any null handling is left to MediaPostWidgetView's constructor.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.MediaPostWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [MediaPostWidgetView].
 */
class VerMediaPostWidget(context: Context?) : BaseWidget<MediaPostWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MediaPostWidgetView {
        return MediaPostWidgetView(context)
    }
}
