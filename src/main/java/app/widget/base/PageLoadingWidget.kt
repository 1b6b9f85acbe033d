/*
 * Creates the PageLoadingWidgetView held by BaseWidget; it receives WidgetViewConfig updates, or
 * is hidden on invalid ones, through the inherited updateWidget methods. Requires a non-null
 * context.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.PageLoadingWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [PageLoadingWidgetView].
 */
class PageLoadingWidget(context: Context?) : BaseWidget<PageLoadingWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): PageLoadingWidgetView {
        return PageLoadingWidgetView(context!!, null, 0)
    }
}
