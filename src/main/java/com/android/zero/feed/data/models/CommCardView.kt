/*
 * Shows a communication card inside the feed widget framework by inflating a layout that holds a
 * ComposeView and rendering the card with Compose. Construction inflates, attaches and binds that
 * layout and sets full-width, content-height params, and updateView then supplies the card data.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ComposeRootBinding
import app.ui.cards.CommCard
import com.android.zero.R
import com.android.zero.feed.domain.data.CommCardWidgetViewConfig

class CommCardView constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : FrameLayout(context!!, attrs), WidgetView<CommCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    private var binding: ComposeRootBinding

    init {
        // Inflated with attachToRoot false, so the addView below is the single attachment while
        // the parent still resolves layout params.
        val appContainerView = LayoutInflater.from(context).inflate(R.layout.comm_card_item, this, false)
        addView(appContainerView)
        // Throws during construction, naming the missing ID, if the inflated layout has no
        // commCardWidget child.
        val composeView = ViewBindings.findChildViewById<ComposeView>(appContainerView, R.id.commCardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    appContainerView.resources.getResourceName(R.id.commCardWidget)
            )
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // here.
        binding =
            ComposeRootBinding(appContainerView as ConstraintLayout, composeView)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: CommCardWidgetViewConfig) {
        binding.composeView.apply {
            // The composition survives window detach and is disposed only when the view tree's
            // lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CommCard(card = widgetConfig.commCardDataConfig.data)
            }
        }
    }

    override fun updateViewWithPayload(
        config: CommCardWidgetViewConfig,
        payload: Any?,
    ) {
    }

    override fun onClick(v: View?) {
    }

    override fun updateListener(listener: WidgetListener) {
    }

    fun setOnClickListeners() {
    }

}
