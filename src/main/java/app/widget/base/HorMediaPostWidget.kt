/*
 * Gives BaseWidget a StoryCommentView as its widget view, created in the base initializer; config
 * and listener updates are inherited unchanged. A null context throws.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.StoryCommentView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [StoryCommentView].
 */
class HorMediaPostWidget(context: Context?) : BaseWidget<StoryCommentView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): StoryCommentView {
        return StoryCommentView(context!!, null, 0)
    }
}
