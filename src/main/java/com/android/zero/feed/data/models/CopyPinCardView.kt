/*
 * Renders a copy-pin feed card. The constructor inflates and binds the layout and creates a card
 * view model. updateView then fills the binding's Compose host with CopyPinCard, which is driven
 * by that view model. The pin detail reaches the view model only inside that composition, so no
 * pin shows until updateView runs.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider

import app.ui.compose.CopyPinCard
import app.feed.listeners.WidgetListener
import app.feed.actions.WidgetView

import com.android.zero.R
import app.ui.binding.CopyPinCardItemBinding
import com.android.zero.feed.domain.data.CopyPinWidgetViewConfig
import com.android.zero.viewmodels.SharePinCarouselCardViewModel

/**
 * CopyPinCardView is a custom view that implements the WidgetView interface.
 * It is responsible for displaying a copy pin card.
 * It uses a ComposeView to render the UI.
 *
 * @param context The context in which the view is created.
 * @param attrs Optional attributes for the view.
 */
class CopyPinCardView(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), WidgetView<CopyPinWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    private val binding: CopyPinCardItemBinding

    /**
     * Built directly by NewInstanceFactory, so this view instance has its own copy and it is not
     * held in any ViewModelStore.
     */
    private val viewModel: SharePinCarouselCardViewModel

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding below binds
        // exactly this inflated root.
        val inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.copy_pin_card_item, this, false)
        this.addView(inflatedView)
        binding = CopyPinCardItemBinding.bind(inflatedView)
        viewModel =
            ViewModelProvider.NewInstanceFactory().create(
                SharePinCarouselCardViewModel::class.java
            )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: CopyPinWidgetViewConfig) {
        binding.copyPinCardWidget.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than each time the view detaches from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val copyPinDetail = widgetConfig.copyPinDataConfig.pinDetail
                // Runs inside the composable content, so the pin detail is pushed to the view
                // model again on every recomposition of this block.
                viewModel.setPinDetails(copyPinDetail)
                CopyPinCard(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun updateViewWithPayload(model: CopyPinWidgetViewConfig, payload: Any?) {
    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun onClick(view: View?) {
    }

    fun setOnClickListeners() {
    }

}
