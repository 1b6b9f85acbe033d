/*
 * Feed widget that shows a header with a see-all link and a vertical list of notification cards.
 * updateView stores the data config, fills in the header, shows see-all only when a deeplink
 * exists, and then rebuilds the card container. The rebuild keeps the container's first child and
 * appends one ComposeView for each NotificationCardDataConfig in initialList. A see-all click logs
 * an event and opens the stored deeplink, so it depends on updateView having run. Payload and
 * listener updates are ignored.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import app.cards.StartupHelper
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.VerticalFeedItemBinding
import app.ui.compose.NotificationCard
import com.android.zero.customview.data.NotificationCardDataConfig
import com.android.zero.customview.data.VerticalFeedDataConfig
import feed.widgets.VerticalFeedViewConfig

@UnstableApi
class VerticalFeedWidgetView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
  ConstraintLayout(context, null), WidgetView<VerticalFeedViewConfig, WidgetListener>, View.OnClickListener {

  // Runs before the binding below is inflated, because initializers execute in source order.
  init {
    StartupHelper.init(context)
  }

  // Inflated with attachToParent true, so the item layout is a child of this view from
  // construction.
  private var binding = VerticalFeedItemBinding.inflate(LayoutInflater.from(context), this, true)

  var dataConfig: VerticalFeedDataConfig? = null

  init {
    // LayoutParams here is ConstraintLayout.LayoutParams, which this class inherits.
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    binding.seeAll.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    // Only seeAll is registered with this listener; any other id falls through without action.
    when (v?.id) {
      binding.seeAll.id -> {
        EventTracker.trackEventWithData("ver_carousal__clicked", "all", false)
        // Before the first updateView, dataConfig is null, so a null deep link is passed.
        DeepLinkHandler.handleDeepLink(dataConfig?.deeplink)
      }
    }
  }

  override fun updateView(widgetConfig: VerticalFeedViewConfig) {
    this.dataConfig = widgetConfig.dataConfig
    binding.tvHeaderTxt.text = widgetConfig.dataConfig.title
    // When seeAllText is null, the earlier text stays, whether from the layout or a previous bind.
    widgetConfig.dataConfig.seeAllText?.let {
      binding.seeAll.text = it
    }
    // For example, a null deeplink hides seeAll even when seeAllText was set.
    widgetConfig.dataConfig.deeplink?.let {
      binding.seeAll.makeVisible()
    }?:run { binding.seeAll.hideView() }

    dataConfig?.let {
      if (it.showHeader()) {
        binding.lnHeader.makeVisible()
      } else {
        binding.lnHeader.hideView()
      }
      // keep the first child, drop the cards added by a previous bind
      val firstView = binding.actionsLayout.getChildAt(0)
      binding.actionsLayout.removeAllViews()
      binding.actionsLayout.addView(firstView)
      // A null initialList adds no cards. For example, two notification configs and one item of
      // another type leave three children: the kept first view and two cards.
      for (item in it.initialList ?: emptyList()) {
        // Items of any other type are skipped without a view.
        if (item is NotificationCardDataConfig){
          val view = ComposeView(context)
          view.apply {
            // Composition is tied to this child's attachment, so a card removed by a later bind
            // releases it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
              NotificationCard(notificationCardDataConfig = item)
            }
          }
          binding.actionsLayout.addView(view)
        }
      }
    }
  }

  override fun updateViewWithPayload(payloadViewConfig: VerticalFeedViewConfig, payloadData: Any?) {
  }

  override fun updateListener(listener: WidgetListener) {

  }
}
