/*
 * Feed widget that stores the TrendingTopicsDataConfig from each updateView and renders it with
 * TrendingTopicsCard inside a lazily created ComposeView. The card also receives an
 * InviteFriendShareAction built from this widget and that ComposeView. Unlike the other card views
 * here, it requests MATCH_PARENT height. Payload and listener updates are ignored.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.TrendingTopicsCardItemViewBinding
import app.ui.compose.TrendingTopicsCard
import com.android.zero.customview.data.TrendingTopicsDataConfig
import feed.widgets.TrendingTopicsViewConfig

class TrendingTopicsCardView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
  LinearLayout(context, null), WidgetView<TrendingTopicsViewConfig, WidgetListener> {

  // The binding is public, so reading it from outside also triggers inflation of the card layout
  // into this view.
  val binding: TrendingTopicsCardItemViewBinding by lazy(TrendingTopicsBindingFactory(context, this))
  var dataConfig: TrendingTopicsDataConfig? = null

  init {
    this.layoutParams =
      LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun updateView(widgetConfig: TrendingTopicsViewConfig) {
    // The content lambda reads this field instead of the parameter, so the field has to be set
    // before setContent.
    dataConfig = widgetConfig.trendingTopicsDataConfig
    binding.composeView.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // When the config is null nothing is composed and the ComposeView stays empty.
        dataConfig?.let {
          TrendingTopicsCard(
            it,
            InviteFriendShareAction(this@TrendingTopicsCardView, this)
          )
        }
      }
    }
  }

  override fun updateViewWithPayload(payloadViewConfig: TrendingTopicsViewConfig, payloadData: Any?) { }

  override fun updateListener(listener: WidgetListener) { }
}
