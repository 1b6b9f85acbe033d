/*
 * Constructs a MapPostWidgetView from the context alone and returns it to BaseWidget, which stores
 * it and routes later config updates to it.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.MapPostWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [MapPostWidgetView].
 */
class MapMediaPostWidget(context: Context?) : BaseWidget<MapPostWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MapPostWidgetView {
        return MapPostWidgetView(context!!)
    }
}
