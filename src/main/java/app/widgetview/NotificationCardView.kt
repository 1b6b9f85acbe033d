/*
 * Shows a notification card by casting the widget config to NotificationCardViewConfig and passing
 * its notificationCardDataConfig to a Compose NotificationCard. The Compose host comes from a
 * layout that is inflated lazily and appended to this LinearLayout on the first updateView. Later
 * calls reuse that host and replace its content. updateViewWithPayload and updateListener change
 * nothing on screen.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.NotificationCardItemBinding
import app.ui.compose.NotificationCard
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import feed.widgets.NotificationCardViewConfig

class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * Each view inflates this layout only once, on first access. It is added manually because
     * inflate is called with attachToRoot false.
     */
    private val bindingLazy: NotificationCardItemBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.notification_card_item, this, false)
            .also { view ->
                addView(view)
            }.let {
                NotificationCardItemBinding.bind(it)
            }
    }

    init {
        // The height is MATCH_PARENT here, whereas ElectionResultView uses WRAP_CONTENT.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun updateView(data: WidgetViewConfig) {
        (data as NotificationCardViewConfig).let {
            bindingLazy.composeView.apply {
                // Dispose the Composition when viewLifecycleOwner is destroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Each setContent call replaces the previous composition's content, so a rebound
                // view shows only the latest config.
                setContent {
                    NotificationCard(
                        notificationCardDataConfig = it.notificationCardDataConfig
                    )
                }
            }

        }
    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        (config as NotificationCardViewConfig).let {

        }
    }

    override fun updateListener(listener: WidgetListener) {

    }


}
