/*
 * Builds the CreationItemView that BaseWidget stores as widgetView; the inherited update methods
 * validate each WidgetViewConfig before passing it on. A null context fails at construction.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.CreationItemView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [CreationItemView].
 */
class CreationItemWidget(context: Context?) : BaseWidget<CreationItemView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CreationItemView {
        return CreationItemView(context!!, null, 0)
    }
}
