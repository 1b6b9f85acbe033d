/*
 * A FrameLayout feed widget view that hosts a Compose card for trending pins. On construction it
 * inflates a compose container binding, attaches its root, sizes itself to full width and content
 * height, and creates its own view model. updateView draws the card only when the remote config
 * flag showProfilePins is on. The listener, payload and click hooks do nothing.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.domain.data.TrendingPinsCardWidgetViewConfig
import com.android.zero.viewmodels.TrendingPinsCardViewModel
import app.ui.binding.ComposeContainerBinding
import app.feed.listeners.WidgetListener
import app.ui.compose.TrendingPinsCard
import app.feed.actions.WidgetView

class TrendingPinsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), WidgetView<TrendingPinsCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {
    private val binding: ComposeContainerBinding = ComposeContainerBinding.inflate(
        LayoutInflater.from(
            context
        ), this, false
    )
    /**
     * NewInstanceFactory just constructs a new instance, which no ViewModelStore retains, so the
     * view model lives only as long as this view.
     */
    val viewModel: TrendingPinsCardViewModel =
        ViewModelProvider.NewInstanceFactory().create(TrendingPinsCardViewModel::class.java)

    init {
        addView(binding.root)
        // These params apply to this view itself, after the binding root was added with
        // attachToParent false.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    fun setOnClickListeners() {
    }

    override fun updateListener(listener: WidgetListener) {
    }

    /**
     * When the flag is off, the compose view is left untouched, so it keeps any content set
     * earlier.
     */
    override fun updateView(widgetConfig: TrendingPinsCardWidgetViewConfig) {
        if (FirebaseRemoteConfigUtil.showProfilePins) {
            binding.composeView.apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not on detach, so a detached and reattached view keeps its composition.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )

                setContent {
                    // Because this runs inside the composable body, setDetails is called again on
                    // every recomposition of this content.
                    viewModel.setDetails(widgetConfig.trendingPinsCardDataConfig.details)
                    TrendingPinsCard(
                        viewModel
                    )
                }
            }
        }
    }

    override fun updateViewWithPayload(config: TrendingPinsCardWidgetViewConfig, payload: Any?) {

    }

    override fun onClick(view: View?) {
    }
}
