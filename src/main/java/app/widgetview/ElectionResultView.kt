/*
 * Shows an election result card by casting the feed config to ElectionResultViewConfig and hosting
 * a Compose ElectionCard inside an inflated layout. The layout is inflated and attached only when
 * updateView first reads the binding. updateViewWithPayload and updateListener render nothing.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.cards.StartupHelper
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ElectionResultItemBinding
import app.ui.compose.ElectionCard
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import feed.widgets.ElectionResultViewConfig

class ElectionResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * The layout is inflated with attachToRoot false and then added by hand. Because this is lazy,
     * it runs once, so repeated updateView calls reuse the same child.
     */
    private val bindingLazy by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.election_result_item, this, false)
            .also { addView(it) }
            .let { ElectionResultItemBinding.bind(it) }
    }

    init {
        StartupHelper.init(context)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun updateView(data: WidgetViewConfig) {
        // This is an unchecked cast: any other config subtype throws ClassCastException here.
        val config = data as ElectionResultViewConfig

        // Set up Compose content
        bindingLazy.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // When data is null, the composition is still set but emits nothing, so the card
                // stays blank.
                config.electionResultData.data?.let {
                    ElectionCard(initialData = it)
                }
            }
        }

    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data = config as ElectionResultViewConfig
    }

    override fun updateListener(listener: WidgetListener) {
    }
}
