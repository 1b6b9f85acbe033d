package app.widget.base

import android.content.Context
import app.feed.actions.CreatePostCardWidget
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [CreatePostCardWidget].
 */
class CreatePostCardHostWidget(context: Context?) : BaseWidget<CreatePostCardWidget, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CreatePostCardWidget {
        // Runs during base construction, so no property of this class is initialized yet here.
        return CreatePostCardWidget(context!!, null)
    }
}
