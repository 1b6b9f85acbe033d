/*
 * Renders a creation item as a Compose card inside a layout inflated at construction. The init
 * block inflates creation_item, adds it and binds it with ComposeFragmentBinding. updateView then
 * narrows the generic config and sets the card as the ComposeView's content. Unlike the full-width
 * cards, this view wraps its content in both directions.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.ui.binding.ComposeFragmentBinding
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.compose.CreationItemCard
import app.feed.listeners.WidgetListener
import feed.widgets.CreationItemViewConfig

class CreationItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    private val binding: ComposeFragmentBinding

    init {
        // attachToRoot is false, so inflate returns the child itself, which addView then attaches
        // and bind wraps.
        val view = LayoutInflater.from(context).inflate(R.layout.creation_item, this, false)
        addView(view)
        binding = ComposeFragmentBinding.bind(view)

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun updateView(dataConfig: CreationItemViewConfig) {
        binding.composeView.apply {
            // Dispose the Composition when ComposeView's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The card is redrawn from createItemDataConfig on every updateView call.
                CreationItemCard(dataConfig.createItemDataConfig)
            }
        }
    }

    override fun updateView(dataConfig: WidgetViewConfig) {
        // Any config other than CreationItemViewConfig makes this cast throw ClassCastException.
        updateView(dataConfig as CreationItemViewConfig)
    }

    override fun updateViewWithPayload(dataConfig: WidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(dataConfig: WidgetListener) {

    }
}
