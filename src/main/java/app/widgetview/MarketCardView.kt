/*
 * Shows the MarketCardUi composable as a full-width, wrap-content feed widget. The binding is
 * lazy, so the card layout is inflated and added as a child only on the first updateView. Later
 * calls reuse the same ComposeView and replace its content. Payload and listener updates do
 * nothing.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.MarketCardItemBinding
import app.ui.compose.MarketCardUi
import feed.widgets.MarketCardViewConfig

class MarketCardView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
  LinearLayout(context, null), WidgetView<MarketCardViewConfig, WidgetListener> {

  private val binding: MarketCardItemBinding by lazy(MarketCardBindingFactory(context, this))

  init {
    this.layoutParams =
      LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  // Setting the content again on each call makes the card show the latest widgetConfig; the
  // strategy passed is the same every time.
  override fun updateView(widgetConfig: MarketCardViewConfig) {
    binding.composeView.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        MarketCardUi(
          marketCardDataConfig = widgetConfig.marketCardDataConfig
        )
      }
    }
  }

  override fun updateViewWithPayload(payloadViewConfig: MarketCardViewConfig, payloadData: Any?) {
  }

  override fun updateListener(listener: WidgetListener) {
  }
}
