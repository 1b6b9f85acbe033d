/*
 * Widget wrapper whose createView builds a ShortPostView. The nullable context is force-unwrapped,
 * so a null context throws NullPointerException.
 */
package app.feed

import android.content.Context
import android.view.View
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.WidgetViewConfig

internal class ShortPageWidgetFactory(context: Context) : BaseWidget<ShortPostView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ShortPostView {
        return ShortPostView(context = context!!)
    }
}
