package app.widget.base

import android.content.Context
import app.feed.actions.CommentWidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [CommentWidgetView].
 */
class CommentWidget(context: Context?) : BaseWidget<CommentWidgetView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CommentWidgetView {
        // The !! throws NullPointerException on a null context, as in the other widget types.
        return CommentWidgetView(context!!)
    }
}
