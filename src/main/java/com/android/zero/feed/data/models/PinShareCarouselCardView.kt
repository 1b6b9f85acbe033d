/*
 * Renders one pin share carousel card in a feed by hosting Compose content inside an inflated card
 * layout. Each updateView call takes the widget config, pushes its pin detail and list items into
 * a view model held by this view, and sets Compose content that draws SharePinCarouselCard from
 * that model.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.CardWidgetItemBinding
import app.ui.compose.SharePinCarouselCard
import com.android.zero.feed.domain.data.PinShareCarouselCardWidgetViewConfig
import com.android.zero.viewmodels.SharePinCarouselCardViewModel

/**
 * Card view for the share carousel, which contains pin data.
 */
class PinShareCarouselCardView constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), WidgetView<PinShareCarouselCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    /**
     * Inflated with attachToRoot true, so the card layout becomes a child of this FrameLayout
     * during construction and its composeView exists before updateView runs.
     */
    private val binding: CardWidgetItemBinding =
        CardWidgetItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created straight from NewInstanceFactory rather than through a ViewModelStoreOwner, so each
     * card view gets its own fresh instance that no store keeps.
     */
    private val cardViewModel = ViewModelProvider.NewInstanceFactory().create(
        SharePinCarouselCardViewModel::class.java
    )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: PinShareCarouselCardWidgetViewConfig) {
        binding.composeView.apply {
            // Dispose the Composition when this View's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // Config values are written into the view model inside the composable lambda, so they
            // are set as the content composes, just before SharePinCarouselCard reads them.
            setContent {
                val pinShareCarouselCardDataConfig = widgetConfig.pinShareCarouselCardDataConfig
                cardViewModel.setPinDetails(pinShareCarouselCardDataConfig.pinDetail)
                cardViewModel.setData(pinShareCarouselCardDataConfig.data)
                SharePinCarouselCard(cardViewModel)
            }
        }
    }

    override fun onClick(view: View?) {
    }

    fun setOnClickListeners() {
    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun updateViewWithPayload(config: PinShareCarouselCardWidgetViewConfig, payload: Any?) {
    }
}
