/*
 * Shows a dismissible status card built with Compose inside a layout inflated at construction.
 * updateView narrows the config, makes the inflated root visible and sets StatusCardUi as the
 * content; the card's callback hides that same root. Because every bind resets visibility first, a
 * reused view that was dismissed shows again for new data.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.ui.binding.StatusCardItemBinding
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.compose.StatusCardUi
import app.feed.listeners.WidgetListener
import app.share.hideView
import feed.widgets.StatusCardViewConfig

class StatusCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    private val binding: StatusCardItemBinding

    init {
        // attachToRoot is false; addView attaches the child, and the binding's root is that child,
        // so the dismiss callback hides it while this LinearLayout itself stays visible.
        val view = LayoutInflater.from(context).inflate(R.layout.status_card_item, this, false)
        addView(view)
        binding = StatusCardItemBinding.bind(view)

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun updateView(dataConfig: StatusCardViewConfig) {
        binding.root.visibility = View.VISIBLE
        binding.composeView.apply {
            // Dispose the Composition when ComposeView's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The card's callback hides the whole inflated root; it is made visible again
                // on the next bind.
                StatusCardUi(dataConfig.statusCardDataConfig) {
                    binding.root.hideView()
                }
            }
        }
    }

    override fun updateView(dataConfig: WidgetViewConfig) {
        // Throws ClassCastException for any config other than StatusCardViewConfig.
        updateView(dataConfig as StatusCardViewConfig)
    }

    override fun updateViewWithPayload(dataConfig: WidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(dataConfig: WidgetListener) {

    }
}
