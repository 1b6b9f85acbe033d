/*
 * A horizontally scrolling feed widget with a header, built on a RecyclerView whose items are
 * loaded by the embedded list view. The constructor inflates the layout, sets a horizontal
 * LinearLayoutManager through RecyclerConfigurator and listens for clicks on the title text.
 * updateView keeps the HorizontalFeedDataConfig in a field, starts loading the initial list and
 * next URL, and shows the header and the see-all link depending on that data. A later click on the
 * see-all link logs an event and opens the stored deeplink, so the view must be bound by
 * updateView before clicks mean anything.
 */
package feed.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.zero.R
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.feed.data.models.HorizontalFeedDataConfig
import com.android.zero.feed.domain.data.HorizontalFeedViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.binding.HorizontalFeedItemBinding
import app.permission.DeepLinkHandler
import app.feed.listeners.WidgetListener
import app.cards.StartupHelper
import app.share.EventTracker
import app.share.hideView
import app.share.makeVisible
import app.feed.actions.WidgetView

@UnstableApi
class HorizontalFeedView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener {

  private lateinit var binding: HorizontalFeedItemBinding
  /**
   * Written only by updateView and read by onClick, so it stays null until the first bind.
   */
  private var dataConfig: HorizontalFeedDataConfig? = null

  init {
    init(context)
  }

  private fun init(context: Context) {
    StartupHelper.init(context)
    // Inflated with attachToRoot false and then added by hand, so the binding below wraps this
    // single child.
    val itemView =
      LayoutInflater.from(context)
        .inflate(R.layout.horizontal_feed_item, this, false)
    this.addView(itemView)
    binding = HorizontalFeedItemBinding.bind(itemView)
    // Full parent width, with height following the header plus the list.
    layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    val recyclerView = binding.recyclerView.recyclerView
    val recyclerLayoutManager = LinearLayoutManager(
      recyclerView.context,
      LinearLayoutManager.HORIZONTAL,
      false
    )
    RecyclerConfigurator.configureRecycler(
      recyclerLayoutManager,
      true,
      4,
      recyclerView,
      recyclerLayoutManager
    )
    binding.titleText.setOnClickListener(this)
  }

  override fun updateListener(generalListener: WidgetListener) {

  }

  override fun onClick(v: View?) {
    // Only titleText has this view as its click listener, so other ids are ignored.
    if (v?.id == binding.titleText.id) {
      EventTracker.trackEventWithData("carousal__clicked", "all", false)
      DeepLinkHandler.handleDeepLink(dataConfig?.deeplink)
    }
  }

  override fun updateView(widgetViewConfig: WidgetViewConfig) {
    // Throws ClassCastException if given any other WidgetViewConfig subtype.
    val config = widgetViewConfig as HorizontalFeedViewConfig
    val dataConfigLocal = config.dataConfig
    dataConfig = dataConfigLocal
    // The feed title goes into subtitleText, while titleText holds the see-all label.
    binding.subtitleText.text = dataConfigLocal.title
    binding.recyclerView.loadRequest(dataConfigLocal.initialList, dataConfigLocal.nextUrl)
    val seeAllText = config.dataConfig.seeAllText
    // A null seeAllText leaves titleText with whatever text it already had.
    if (seeAllText != null) {
      binding.titleText.text = seeAllText
    }
    // The see-all link only appears when there is a deeplink for it to open.
    if (config.dataConfig.deeplink != null) {
      binding.titleText.makeVisible()
    } else {
      binding.titleText.hideView()
    }
    if (dataConfigLocal.showHeader()) {
      binding.headerLayout.makeVisible()
    } else {
      binding.headerLayout.hideView()
    }
  }

  override fun updateViewWithPayload(
    widgetViewConfig: WidgetViewConfig,
    widgeterPayload: Any?
  ) {
    val config = widgetViewConfig as HorizontalFeedViewConfig

  }
}
