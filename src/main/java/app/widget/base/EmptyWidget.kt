/*
 * Creates the EmptyWidgetView that BaseWidget keeps as widgetView; all config handling is
 * inherited, and a null context throws NullPointerException at construction.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.EmptyWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts an [EmptyWidgetView].
 */
class EmptyWidget(context: Context?) : BaseWidget<EmptyWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): EmptyWidgetView {
        return EmptyWidgetView(context!!, null, 0)
    }
}
