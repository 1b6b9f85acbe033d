package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.DiscussionCardBinding
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import feed.widgets.DiscussionCardViewConfig

class PromoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * Inflates the card layout, adds it to this view and binds it.
     */
    private fun inflateLayout(): DiscussionCardBinding {
        // attachToRoot is false so the card layout itself is returned; addView then attaches it
        // once before binding.
        LayoutInflater.from(context).inflate(R.layout.discussion_card, this, false).let {
            addView(it)
            return DiscussionCardBinding.bind(it)
        }
    }

    /**
     * Holds the view binding, initialized lazily.
     */
    private val bindingLazy: DiscussionCardBinding by lazy {
        // Inflation happens on first access, so the card has no child until updateView runs.
        inflateLayout()
    }

    init {
        // Fills the parent's width and sizes its height to the card's content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Update the view with the given widget configuration.
     */
    override fun updateView(config: WidgetViewConfig) {
        // Throws if config is null or not a DiscussionCardViewConfig.
        val data = config as DiscussionCardViewConfig

        // Each call replaces the previous Compose content with a card for the new data.
        bindingLazy.root.findViewById<ComposeView>(R.id.composeView).setContent {
            DiscussionCardContent(config = data).invoke()
        }
    }

    /**
     * Update the view with a new configuration and payload object.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data = config as DiscussionCardViewConfig?

    }

    /**
     * Update the listener for the view.
     * Currently, this function is empty.
     */
    override fun updateListener(listener: WidgetListener) {
    }
}
