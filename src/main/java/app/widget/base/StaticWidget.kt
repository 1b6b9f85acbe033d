/*
 * Wraps a SeparatorWidgetView in the BaseWidget flow: it is created at construction from a
 * non-null context, then updated or hidden through the inherited config methods.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.SeparatorWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [SeparatorWidgetView].
 */
class StaticWidget(context: Context?) : BaseWidget<SeparatorWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): SeparatorWidgetView {
        return SeparatorWidgetView(context!!)
    }
}
