/*
 * A blank widget for empty feed slots. It shows nothing, only checks that each config is the empty
 * type, and ignores listeners.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.cards.StartupHelper
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class EmptyWidgetView(context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    init {
        // Runs for each instance, so StartupHelper.init is called every time this view is
        // constructed.
        StartupHelper.init(context)
    }

    override fun updateView(config: WidgetViewConfig) {
        val data: EmptyWidgetViewConfig = config as EmptyWidgetViewConfig
    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data: EmptyWidgetViewConfig? =
            config as EmptyWidgetViewConfig?
    }

    override fun updateListener(widgetListener: WidgetListener) {}
}
