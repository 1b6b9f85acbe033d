/*
 * Creates the YoutubeCardView stored by BaseWidget; the base validates each config and hides the
 * view when it is invalid, otherwise forwarding it. A null context throws.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.YoutubeCardView
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [YoutubeCardView].
 */
class YoutubeCardWidget(context: Context?) : BaseWidget<YoutubeCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): YoutubeCardView {
        return YoutubeCardView(context!!)
    }
}
