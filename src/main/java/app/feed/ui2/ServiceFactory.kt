package app.feed.ui2

import android.content.Context
import feed.widget.WidgetAdapter2

/**
 * Each call builds a new adapter; nothing is cached between calls.
 */
class ServiceFactory(private val context: Context) : () -> WidgetAdapter2 {
    override fun invoke() = WidgetAdapter2(context, null)
}
