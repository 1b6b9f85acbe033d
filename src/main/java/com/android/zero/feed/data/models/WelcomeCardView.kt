/*
 * Hosts a Compose-rendered welcome card inside a classic FrameLayout so the widget system can
 * drive it as a WidgetView. Construction inflates the item layout, finds its ComposeView and wraps
 * both in a binding; each updateView call then pushes the config's subtitle and messages into that
 * ComposeView as new composable content. Payload updates, listeners and clicks carry no behaviour
 * here, so rendering happens only in updateView.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.WelcomeCardItemBinding
import app.ui.cards.WelcomeCardMessages
import com.android.zero.R
import com.android.zero.feed.domain.data.WelcomeCardWidgetViewConfig
import app.feed.listeners.WidgetListener
import app.feed.actions.WidgetView

/**
 * [WelcomeCardView] is a custom view that represents the welcome card widget.
 * It displays the welcome subtitle and messages.
 */
class WelcomeCardView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    WidgetView<WelcomeCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    /**
     * Assigned once in init; holds the inflated root and the ComposeView that updateView renders
     * into.
     */
    private var binding: WelcomeCardItemBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(
            R.layout.welcome_card_item,
            this,
            false
        )
        addView(view)
        // Fails at construction, naming the missing resource, if the layout lacks the ComposeView
        // that every later render depends on.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.welcomeCardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.welcomeCardWidget)
            )
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding =
            WelcomeCardItemBinding(view as ConstraintLayout, composeView).also {
                // Width fills the parent while height wraps whatever the composed messages need.
                this.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                initUI()
            }
    }

    /**
     * Initialize the UI components.
     */
    fun initUI() {
        setOnClickListeners()
    }

    override fun updateViewWithPayload(config: WelcomeCardWidgetViewConfig, payload: Any?) {
        // Payloads are not handled
    }

    override fun updateView(widgetConfig: WelcomeCardWidgetViewConfig) {
        with(binding.composeView) {
            // Ties disposal of the composition to destruction of the view tree's lifecycle owner
            // instead of to window detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // A null message list is rendered as an empty one rather than passed through.
                WelcomeCardMessages(
                    subtitle = widgetConfig.welcomeCardDataConfig.subtitle,
                    messages = widgetConfig.welcomeCardDataConfig.messages ?: emptyList()
                )
            }
        }
    }

    override fun updateListener(listener: WidgetListener) {
    }

    fun setOnClickListeners() {

    }

    override fun onClick(view: View?) {
    }
}
