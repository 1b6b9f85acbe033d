/*
 * Hosts a Compose PromotionCard inside a feed row. The constructor inflates a layout that holds a
 * ComposeView and keeps that view in the binding. updateListener stores the listener, and
 * updateView sizes the row and sets the card content from the config. The card reads the listener
 * from the field when its content runs, so the card gets null until updateListener has been
 * called.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.listeners.BaseViewListener
import app.feed.listeners.WidgetListener
import app.ui.binding.ComposeContainerBinding
import app.ui.compose.PromotionCard
import com.android.zero.R
import com.android.zero.feed.domain.data.GenericWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class GenericWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * Null until updateListener is called; it is passed to PromotionCard.
     */
    private var listener: BaseViewListener? = null
    var binding: ComposeContainerBinding

    init {
        // Starts at full height; updateView replaces these params on every bind.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val inflater = LayoutInflater.from(context)
        val layoutRoot: View = inflater.inflate(
            R.layout.generic_item_card,
            this,
            false
        )
        addView(layoutRoot)
        val composeView: ComposeView? =
            ViewBindings.findChildViewById(layoutRoot, R.id.genericCardWidget)
        if (composeView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.genericCardWidget)
            )
        }
        val rootView: ConstraintLayout =
            layoutRoot as ConstraintLayout
        binding = ComposeContainerBinding(rootView, rootView, composeView)
        // Empty listener keeps the card clickable
        rootView.setOnClickListener { }
    }

    override fun updateView(config: WidgetViewConfig) {
        val data: GenericWidgetViewConfig = config as GenericWidgetViewConfig
        // Full-screen cards fill the parent's height, and all other cards wrap their content.
        if (data.genericWidgetDataConfig.isFullScreen) {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val composeView: ComposeView =
            binding.composeView
        // Keeps the composition alive when the view is detached and reattached, and disposes of it
        // only when the view tree's lifecycle is destroyed. This suits rows that scroll off the
        // screen and come back.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each bind replaces the previous content with a card for the new config.
        composeView.setContent({
            PromotionCard(data.genericWidgetDataConfig, listener)
        })
    }

    /**
     * Only checks the config type; a payload update leaves the card as it was last bound.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data: GenericWidgetViewConfig? =
            config as GenericWidgetViewConfig?
    }

    override fun updateListener(widgetListener: WidgetListener) {
        // Throws ClassCastException if the listener passed in is not a BaseViewListener.
        listener = widgetListener as BaseViewListener?
    }
}
