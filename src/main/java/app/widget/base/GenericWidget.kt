/*
 * Builds a GenericWidgetView for BaseWidget during construction; updates and validity checks come
 * from the base, which accepts any WidgetViewConfig. A null context throws.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.GenericWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [GenericWidgetView].
 */
class GenericWidget(context: Context?) : BaseWidget<GenericWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): GenericWidgetView {
        return GenericWidgetView(context!!, null)
    }
}
