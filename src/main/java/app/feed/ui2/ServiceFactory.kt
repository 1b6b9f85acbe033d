/*
 * Creates a new PagedWidgetAdapter from the held context and null on each call.
 */
package app.feed.ui2

import android.content.Context
import feed.widget.PagedWidgetAdapter

class ServiceFactory(private val context: Context) : () -> PagedWidgetAdapter {
    override fun invoke() = PagedWidgetAdapter(context, null)
}
