/*
 * Renders a products card: title, description, a call-to-action button and up to four product
 * tiles, each with optional media, name and tag, all filled from the ProductsCardViewConfig passed
 * to updateView. updateView stores the card data in cardConfig. MediaCarouselAdvancer reads
 * cardConfig and currentIndex to play tile videos one after another, reposting itself.
 * startCarousel starts that cycle only when some item's first media is a video. Detaching the view
 * or calling onCenteredCardChanged removes the pending step. Click listeners for the button and
 * the four tiles are set once, at construction.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.cards.ActionClickListener3
import app.cards.MultiActionClickListener
import app.permission.DeepLinkHandler
import app.player.AudioVideoPlayerManager
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.ProductsCardBinding
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.customview.data.ProductsCardDataConfig
import feed.widgets.ProductsCardViewConfig

class ProductsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, i: Int = 0) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {
    /**
     * Inflated on first access. The init block reads binding.cta, so inflation and attachment to
     * this view happen during construction.
     */
    private val binding: ProductsCardBinding by lazy { ProductsCardBinding.bind(View.inflate(context, R.layout.products_card_view, this)) }
    /**
     * Null until updateView runs. While it is null, startCarousel finds no items and only pauses
     * the player.
     */
    var cardConfig: ProductsCardDataConfig? = null

    init {
        // Fills the parent's width and wraps content height; a parent can replace these params
        // when it adds the view.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.cta.setOnClickListener(DelegatingClickListener(0, this))

        binding.productOne.setOnClickListener(ActionClickListener3(this, 1))
        binding.productTwo.setOnClickListener(MultiActionClickListener(this, 1))

        binding.productThree.setOnClickListener(ProductPickerClickListener(this, 0))

        binding.productFour.setOnClickListener(NavigationClickListener(this, 0))

    }

    /**
     * Cancels any posted carousel step first, so an advance queued for the old centred card cannot
     * fire after the change.
     */
    fun onCenteredCardChanged(s: String?) {
        removeCallbacks(videoPlayingRunnable)
        DeepLinkHandler.handleDeepLink(s)
    }

    /**
     * Declared after the init block, so it is initialized after init runs; init never touches it.
     * A single reused instance lets removeCallbacks cancel whatever posting is pending.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private val videoPlayingRunnable = MediaCarouselAdvancer(this)
    /**
     * Index into cardConfig.data.items of the tile to play next. The advancer wraps it by the item
     * count; with 3 items, 2 advances to 0.
     */
    var currentIndex = 0
    fun startCarousel() {
        // A card whose items are all images never starts the cycle. Instead, the shared player is
        // paused so playback from another card stops.
        if (cardConfig?.data?.items?.any { it?.mediaItems?.firstOrNull()?.isVideo() == true } == true) {
            currentIndex = 0
            // A zero delay still goes through the message queue, so the first step runs after the
            // current work rather than inside this call.
            postDelayed(videoPlayingRunnable, 0)
        } else {
            AudioVideoPlayerManager.getInstance(this.context).pausePlayer()
        }
    }

    /**
     * Reattaching does not restart the carousel; startCarousel must be called again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(videoPlayingRunnable)
        super.onDetachedFromWindow()
    }

    override fun updateView(config: WidgetViewConfig) {
        // Throws ClassCastException for any config other than ProductsCardViewConfig.
        this.cardConfig = (config as ProductsCardViewConfig).productsCardDataConfig

        // Hides both rows and the tiles first, so rebinding with fewer items leaves no stale tiles
        // from the previous config. The loop then re-shows only the indices present.
        binding.firstTwoProductsLL.hideView()
        binding.lasTwoProductsLL.hideView()
        binding.productNameOne.hideView()
        binding.productTwo.hideView()
        binding.productThree.hideView()
        binding.productFour.hideView()

        // A null cardConfig, data or title all count as empty and hide the view.
        if (this.cardConfig?.data?.title.isNullOrEmpty())
            binding.title.hideView()
        else {
            binding.title.makeVisible()
            binding.title.text = this.cardConfig?.data?.title
        }

        if (this.cardConfig?.data?.description.isNullOrEmpty())
            binding.description.hideView()
        else {
            binding.description.makeVisible()
            binding.description.text = this.cardConfig?.data?.description
        }

        // Only the button's presence is checked; a button with null text is still shown, with
        // empty text.
        if (this.cardConfig?.data?.button != null) {
            binding.cta.makeVisible()
            binding.cta.text = this.cardConfig?.data?.button?.text
        }
        else
            binding.cta.hideView()

        // Only indices 0 to 3 have tiles, so further items are ignored, and a null list leaves
        // every tile hidden. The first row is shown at index 0 and the second at index 2, so 3
        // items show the second row with only productThree.
        this.cardConfig?.data?.items?.forEachIndexed() { index, productItem ->
            when (index) {
                0 -> {
                    binding.firstTwoProductsLL.makeVisible()
                    binding.productOne.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    // An item without media hides its tile again right after it was made visible,
                    // but its name and tag are still set. config is smart-cast by the cast at the
                    // top of updateView.
                    if (mediaItem != null)
                        binding.mediaOne.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.productOne.hideView()
                    if (productItem.title != null) {
                        binding.productNameOne.makeVisible()
                        binding.productNameOne.text = productItem.title
                    } else binding.productNameOne.hideView()
                    if (productItem.tag != null) {
                        binding.tag1.makeVisible()
                        binding.tag1.text = productItem.tag
                    } else binding.tag1.hideView()
                }
                1 -> {
                    binding.productTwo.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.mediaTwo.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.productTwo.hideView()
                    if (productItem.title != null) {
                        binding.productNameTwo.makeVisible()
                        binding.productNameTwo.text = productItem.title
                    } else binding.productNameTwo.hideView()
                    if (productItem.tag != null) {
                        binding.tag2.makeVisible()
                        binding.tag2.text = productItem.tag
                    } else binding.tag2.hideView()
                }
                2 -> {
                    binding.lasTwoProductsLL.makeVisible()
                    binding.productThree.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.mediaThree.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.productThree.hideView()
                    if (productItem.title != null) {
                        binding.productNameThree.makeVisible()
                        binding.productNameThree.text = productItem.title
                    } else binding.productNameThree.hideView()

                    if (productItem.tag != null) {
                        binding.tag3.makeVisible()
                        binding.tag3.text = productItem.tag
                    } else binding.tag3.hideView()
                }
                3 -> {
                    binding.productFour.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.mediaFour.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.productFour.hideView()
                    if (productItem.title != null) {
                        binding.productNameFour.makeVisible()
                        binding.productNameFour.text = productItem.title
                    } else binding.productNameFour.hideView()

                    if (productItem.tag != null) {
                        binding.tag4.makeVisible()
                        binding.tag4.text = productItem.tag
                    } else binding.tag4.hideView()
                }
            }
        }
    }

    /**
     * Only checks the type; a non-matching config throws, and nothing is rebound.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        config as ProductsCardViewConfig
    }

    /**
     * Listener updates are ignored; this view keeps no WidgetListener.
     */
    override fun updateListener(listener: WidgetListener) {

    }

    companion object {
        @JvmStatic
        fun bindingOf(view: ProductsCardView): ProductsCardBinding = view.binding
    }

}
