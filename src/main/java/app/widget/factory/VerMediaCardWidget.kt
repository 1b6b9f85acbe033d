/*
 * Gives BaseWidget a MediaPostCardView built from the context alone; updates, payload handling and
 * hiding on an invalid config are inherited. A null context throws NullPointerException.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.MediaPostCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [MediaPostCardView].
 */
class VerMediaCardWidget(context: Context?) : BaseWidget<MediaPostCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): MediaPostCardView {
        return MediaPostCardView(context!!)
    }
}
