/*
 * Shows a top-supporter card by hosting Compose content in an inflated binding layout. updateView
 * sets that content to TopSupporterCard, using the config's topSupporterDataConfig and this view's
 * own AlsaRoViewModel. The payload, listener and click callbacks do nothing.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.compose.TopSupporterCard
import app.ui.binding.TopSupporterCardBinding
import com.android.zero.feed.domain.data.TopSupporterWidgetViewConfig
import com.android.zero.viewmodels.AlsaRoViewModel

class TopSupporterCardView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), WidgetView<TopSupporterWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    /**
     * Lazy, so the first access, in updateView, inflates the layout and attaches it to this
     * FrameLayout.
     */
    private val binding: TopSupporterCardBinding by lazy {
        TopSupporterCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * NewInstanceFactory makes an unscoped instance for each view, so AlsaRoViewModel needs a
     * no-argument constructor.
     */
    val alsaRoViewModel: AlsaRoViewModel =
        ViewModelProvider.NewInstanceFactory().create(AlsaRoViewModel::class.java)

    init {
        // Full width, with height wrapping the card.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initUI()
    }

    override fun updateView(widgetConfig: TopSupporterWidgetViewConfig) {
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed rather
            // than on detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TopSupporterCard(widgetConfig.topSupporterDataConfig,false,alsaRoViewModel)
            }
        }

    }

    override fun updateViewWithPayload(
        widgetConfig: TopSupporterWidgetViewConfig,
        payload: Any?
    ) {

    }

    override fun updateListener(listeners: WidgetListener) {

    }

    override fun onClick(view: View?) {

    }

    fun initUI() {

    }

    fun setOnClickListeners() {

    }

}
