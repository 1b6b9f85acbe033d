/*
 * Shows an image carousel as Compose content inside a frame layout. Unlike the other widget views
 * here, img_carousel_item is inflated lazily: the first access to binding, made by updateView,
 * inflates it and adds it as a child. updateView narrows the generic config and passes its item
 * list and trackEvent value to ImgCarouselCard.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.ui.binding.LinearComposeBinding
import app.cards.StartupHelper
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.compose.ImgCarouselCard
import app.feed.listeners.WidgetListener
import feed.widgets.ImgCarouselCardViewConfig

class ImgCarouselCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener {

    /**
     * Until the first updateView the frame has no child; later calls reuse the cached binding, so
     * the layout is added only once.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.img_carousel_item, this, false)
        addView(view)
        LinearComposeBinding.bind(view)
    }

    init {
        StartupHelper.init(context)

        // Apply layout params
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun updateView(dataConfig: ImgCarouselCardViewConfig) {
        binding.composeView.apply {
            // Dispose the Composition when ComposeView's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImgCarouselCard(dataConfig.imgCarouselCardWidgetDataConfig.itemList, dataConfig.imgCarouselCardWidgetDataConfig.trackEvent)
            }
        }
    }

    override fun updateView(dataConfig: WidgetViewConfig) {
        // Throws ClassCastException if the config is not an ImgCarouselCardViewConfig.
        updateView(dataConfig as ImgCarouselCardViewConfig)
    }

    override fun updateViewWithPayload(dataConfig: WidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(dataConfig: WidgetListener) {

    }

    override fun onClick(v: View?) {

    }
}
