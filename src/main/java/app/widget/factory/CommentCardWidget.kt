/*
 * Supplies a CommentCardView to BaseWidget; the view is created in the base initializer and then
 * receives validated WidgetViewConfig updates. A null context throws NullPointerException.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.CommentCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [CommentCardView].
 */
class CommentCardWidget(context: Context?) : BaseWidget<CommentCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CommentCardView {
        return CommentCardView(context!!, null, 0)
    }
}
