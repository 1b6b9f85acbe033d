/*
 * Provides a HeadlinesCardWidgetView for BaseWidget, which calls createView during construction
 * and afterwards forwards validated WidgetViewConfig objects to it. A null context throws
 * NullPointerException.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.HeadlinesCardWidgetView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [HeadlinesCardWidgetView].
 */
class HeadlineWidget(context: Context?) : BaseWidget<HeadlinesCardWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): HeadlinesCardWidgetView {
        return HeadlinesCardWidgetView(context!!, null, 0)
    }
}
