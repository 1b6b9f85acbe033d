/*
 * Renders one product card in a feed and lets the user expand a shortened description. The
 * constructor inflates and binds the layout, then attaches click actions that receive the card
 * itself; these read dataConfig, so updateView must run first. updateView stores the config, then
 * shows or hides each part by whether its data is present. descriptionExpanded is shared by
 * setDescription and the description click listener to switch between shortened and full text.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import extensions.hasItems
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.share.appendViewMoreWithColor
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.sanitize
import app.share.setOnDebouncedClickListener
import app.ui.binding.ProductCardBinding
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.customview.data.ProductCardDataConfig
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.bumptech.glide.Glide
import feed.widgets.ProductCardViewConfig
import kotlin.math.min

class ProductCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), WidgetView<WidgetViewConfig, WidgetListener> {

  // Public fields used by external classes
  lateinit var dataConfig: ProductCardDataConfig

  /**
   * True while the full description is shown or no shortening was needed; setDescription sets it
   * false when it truncates.
   */
  @JvmField var descriptionExpanded = true
  private val descriptionMaxLength = 50

  // ViewBinding (main)
  val binding: ProductCardBinding

  init {
    // Inflate and bind the card layout
    val root = LayoutInflater.from(context)
      .inflate(R.layout.product_card_item, this, false)
    // Inflated with attachToRoot false and added by hand, so root is the layout's own top view,
    // which the binding is built from.
    addView(root)
    binding = ProductCardBinding.bind(root)

    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    // Share button
    binding.shareButton.setOnDebouncedClickListener(
      onClick = ProductCardShareAction(context, this)
    )

    // CTA click
    binding.ctaLL.setOnDebouncedClickListener(
      onClick = ProductCardCtaAction(this)
    )

    // Tapping the thumbnail row opens the product page.
    binding.moreMedia.setOnDebouncedClickListener(
      onClick = ProductCardMediaClickAction(this)
    )

    // Toggle description expand/collapse
    binding.productDescription.setOnClickListener {
      val description = dataConfig.data.description
      // When expanded, setDescription shortens the text again; when collapsed, the full sanitized
      // text is shown. With an 80-character description, taps alternate between the 50-character
      // cut plus view-more text and all 80 characters.
      if (descriptionExpanded) {
        setDescription(description)
      } else if (description != null) {
        binding.productDescription.text = sanitize(description)
        descriptionExpanded = true
      }
    }
  }

  // Sets the description text; text longer than descriptionMaxLength is truncated
  fun setDescription(description: String?) {
    // Null or empty text hides the view; text of 50 characters or fewer is shown whole and leaves
    // descriptionExpanded unchanged.
    if (!description.isNullOrEmpty()) {
      binding.productDescription.makeVisible()
      if (description.length > descriptionMaxLength) {
        descriptionExpanded = false
        // The cut happens before sanitizing, so the limit counts raw characters.
        val truncated = description.substring(0, descriptionMaxLength)
        val sanitized = sanitize(truncated)
        binding.productDescription.text =
          appendViewMoreWithColor(sanitized, true, context, "#ff000000")
      } else {
        binding.productDescription.text = sanitize(description)
      }
    } else {
      binding.productDescription.hideView()
    }
  }

  override fun updateView(config: WidgetViewConfig) {
    val config = config as ProductCardViewConfig
    // Reset before setDescription, because a reused card could still hold the collapsed state of
    // earlier data.
    descriptionExpanded = true
    dataConfig = config.productCardDataConfig

    val data = dataConfig.data

    // Product name
    if (!data.name.isNullOrEmpty()) {
      binding.productName.makeVisible()
      binding.productName.text = data.name
    } else {
      binding.productName.hideView()
    }

    // Price
    if (data.price == null) {
      binding.price.hideView()
    } else {
      binding.price.makeVisible()
      binding.price.text =
        context.getString(R.string.rupay_number, data.price!!.toInt().toString())
    }

    // Display price
    if (data.displayPrice != null &&
      data.displayPrice!!.toInt() > 0 &&
      data.displayPrice != data.price
    ) {
      // Reached only for a non-null display price above zero that differs from price; a display
      // price equal to price stays hidden.
      binding.displayPriceRL.makeVisible()
      binding.displayPrice.text =
        context.getString(R.string.rupay_number, data.displayPrice!!.toInt().toString())
    } else {
      binding.displayPriceRL.hideView()
    }

    // Shop name (fallbacks preserved)
    val shopName = data.shopData?.data?.shopName ?: data.shopData?.data?.seller?.name
    if (!shopName.isNullOrEmpty()) {
      binding.shopName.makeVisible()
      binding.shopName.text = shopName
    } else {
      binding.shopName.hideView()
    }

    // Description
    setDescription(data.description)

    // Media
    if (data.mediaItems.hasItems()) {
      val firstItem = data.mediaItems?.get(0)
      // Records the view with the first item's duration when it is a video, otherwise zero.
      SessionTracker.markProductSeen(
        id = dataConfig.id!!,
        source = data.source,
        durationSec = if (firstItem?.isVideo() == true) (firstItem as VideoMediaItem).duration else 0
      )
      // Orientation 0, 1 and 2 map to 360, 200 and 240 dp; any other value leaves the height as it
      // was.
      when (firstItem?.orientation) {
        0 -> binding.closeMediaView.layoutParams.height =
          this.dpToPx(360f)
        1 -> binding.closeMediaView.layoutParams.height =
          this.dpToPx(200f)
        2 -> binding.closeMediaView.layoutParams.height =
          this.dpToPx(240f)
      }
      binding.productMediaCV.makeVisible()
      binding.closeMediaView.apply {
        makeVisible()
        bindMedia(firstItem, 0, data.id, null, false, action = null)

        // Hide the speaker control
        binding.speakerToggle.hideView()

        isMuted = true
      }

      if ((data.mediaItems?.size ?: 0) > 1) {
        // Cleared first so thumbnails from an earlier binding do not pile up.
        binding.moreMedia.removeAllViews()
        binding.moreMedia.makeVisible()

        // Show up to 4 *additional* images (thumbnails) in the moreMedia row
        val maxVisible = min(data.mediaItems?.size ?: 0, 5) // includes first, we show 1..4
        // Index 0 is already in the main media view, so this loads indices 1 to 4: three items
        // give two thumbnails, eight give four.
        for (i in 1 until maxVisible) {
          val mediaThumbView =
            LayoutInflater.from(context).inflate(R.layout.product_img_item, this, false)
          val iv = mediaThumbView.findViewById<ImageView>(R.id.productImage)
          val item = data.mediaItems?.get(i)
          Glide.with(context).load(item?.thumbnailPath).into(iv)
          binding.moreMedia.addView(mediaThumbView)
        }
      } else {
        binding.moreMedia.hideView()
      }
    } else {
      binding.closeMediaView.hideView()
      binding.productMediaCV.hideView()
    }

    // CTA
    data.button?.let { btn ->
      if (!btn.text.isNullOrEmpty()) binding.ctaText.text = btn.text
      // Text and icon are replaced only when non-empty, so missing values keep whatever an earlier
      // binding set.
      if (!btn.icon.isNullOrEmpty()) Glide.with(context).load(btn.icon).into(binding.ctaIcon)
    }

    // Display label
    if (!data.displayLabel.isNullOrEmpty()) {
      binding.productLL.makeVisible()
      binding.displayLabel.makeVisible()
      binding.displayLabel.text = data.displayLabel
    } else {
      binding.displayLabel.hideView()
    }
  }

  /**
   * Only casts the config: another config type throws ClassCastException, and no view changes.
   */
  override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
    val config = config as ProductCardViewConfig
  }

  override fun updateListener(listener: WidgetListener) {
  }
}
