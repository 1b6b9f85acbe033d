/*
 * Hands BaseWidget a PostClusterWidgetView built from the context alone; since this runs inside
 * the base initializer, it must not depend on fields of this class.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.PostClusterWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [PostClusterWidgetView].
 */
class PostClusterWidget(context: Context?) : BaseWidget<PostClusterWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): PostClusterWidgetView {
        return PostClusterWidgetView(context!!)
    }
}
