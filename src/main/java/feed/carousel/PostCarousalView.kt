/*
 * A single card in a post carousel, showing a thumbnail, a user avatar and name, a view count, a
 * title and a video marker. The constructor inflates the card at a fixed width of 220dp and
 * registers the card itself for clicks. updateView stores the PostCarousalDataConfig and resizes
 * the card. It then shows or hides each child view according to whether its field is present, so a
 * reused card never keeps stale content. Tapping the card logs an event and opens the stored
 * deeplink.
 */
package feed.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.zero.R
import com.android.zero.feed.domain.data.PostCarousalViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.data.models.PostCarousalDataConfig
import com.bumptech.glide.Glide
import app.ui.binding.StoryItemBinding
import app.permission.DeepLinkHandler
import app.feed.listeners.WidgetListener
import app.cards.StartupHelper
import app.share.EventTracker
import utils.sanitizeName
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.feed.actions.WidgetView

class PostCarousalView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> , View.OnClickListener {

  private lateinit var binding: StoryItemBinding
  /**
   * Set on each updateView and read by onClick; null before the first bind.
   */
  private var dataConfig: PostCarousalDataConfig? = null

  init {
    init(context)
  }

  private fun init(context: Context) {
    StartupHelper.init(context)
    val itemView = LayoutInflater.from(context).inflate(R.layout.post_carousal_item, this, false)
    this.addView(itemView)
    binding = StoryItemBinding.bind(itemView)
    // Starting width only; updateView replaces it with 150dp or 250dp.
    layoutParams = FrameLayout.LayoutParams(this.dpToPx(220f), FrameLayout.LayoutParams.WRAP_CONTENT)
    binding.cardView.setOnClickListener(this)
  }

  override fun updateListener(generalListener: WidgetListener) {

  }

  override fun onClick(v: View?) {
    if (v?.id == binding.cardView.id) {
      EventTracker.trackEventWithData("carousal__clicked", "item", false)
      DeepLinkHandler.handleDeepLink(dataConfig?.deeplink)
    }
  }

  override fun updateView(widgetViewConfig: WidgetViewConfig) {
    val config = widgetViewConfig as PostCarousalViewConfig
    dataConfig = config.postCarousalDataConfig
    // For example, a portrait first item gives 150dp, and anything else gives 250dp, including
    // missing data.
    layoutParams.width = this.dpToPx(if (dataConfig?.data?.isFirstItemPortrait() == true) 150f else 250f)
    // The thumbnail is loaded with Glide into leftImage; with no thumbnail the image is hidden.
    dataConfig?.data?.getFirstMediaThumbnail()?.let {
      binding.leftImage.makeVisible()
      Glide.with(context).asDrawable().load(it)
        .into(binding.leftImage)
    } ?: binding.leftImage.hideView()
    // Without user data, both the avatar and the name line are hidden together.
    dataConfig?.data?.userData?.let { data ->
      binding.userImage.makeVisible()
      binding.timeText.makeVisible()
      val userData = data
      binding.userImage.loadImage(
        userData.imageUrl,
        userData.name?.let { it.sanitizeName() },
        sizePx = this.dpToPx(20f),
        placeHolderResId = null,
        textSize = 12f,
      )
      // timeText shows the user's name, not a time.
      binding.timeText.text = userData.name
    } ?: run {
      binding.userImage.hideView()
      binding.timeText.hideView()
    }
    dataConfig?.data?.viewData?.let {
      val count = it.view_count
      // A count of 0 hides the subtitle; any other value, such as 1200, is shown raw as "1200"
      // without formatting.
      if (count != 0L) {
        binding.subtitleText.makeVisible()
        binding.subtitleText.text = count.toString()
      } else
        binding.subtitleText.hideView()
    } ?: run {
      binding.subtitleText.hideView()
    }
    dataConfig?.data?.title?.let {
      // A null or empty title hides titleText.
      if (it.isNotEmpty()) {
        binding.titleText.makeVisible()
        binding.titleText.text = it
      } else binding.titleText.hideView()
    } ?: run {
      binding.titleText.hideView()
    }
    // rightImage serves as the video marker and is shown only when the first media item is a
    // video.
    if (dataConfig?.data?.isFirstVideo() == true) {
      binding.rightImage.makeVisible()
    } else {
      binding.rightImage.hideView()
    }
  }

  override fun updateViewWithPayload(
    widgetViewConfig: WidgetViewConfig,
    widgeterPayload: Any?
  ) {
    // Throws ClassCastException for any other config type; otherwise nothing is updated from the
    // payload.
    val config = widgetViewConfig as PostCarousalViewConfig

  }
}
