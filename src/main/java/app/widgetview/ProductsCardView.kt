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

/**
 * attrs and i are not forwarded. LinearLayout receives null attributes, so XML attributes set on
 * this view are not applied.
 */
class ProductsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, i: Int = 0) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {
    /**
     * Inflated on first access. The init block reads binding.c, so inflation and attachment to
     * this view happen during construction.
     */
    private val binding: ProductsCardBinding by lazy { ProductsCardBinding.bind(View.inflate(context, R.layout.products_card_view, this)) }
    var cardConfig: ProductsCardDataConfig? = null

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The listeners are set once here. updateView only changes visibility and content, never
        // the handlers.
        binding.c.setOnClickListener(DelegatingClickListener(0, this))

        binding.q.setOnClickListener(ActionClickListener3(this, 1))
        binding.s.setOnClickListener(MultiActionClickListener(this, 1))

        binding.r.setOnClickListener(ProductPickerClickListener(this, 0))

        binding.l.setOnClickListener(NavigationClickListener(this, 0))

    }

    fun onCenteredCardChanged(s: String?) {
        removeCallbacks(videoPlayingRunnable)
        DeepLinkHandler.handleDeepLink(s)
    }

    /**
     * Property initializers run in declaration order, after the init block above. Referencing
     * videoPlayingRunnable from init would see null.
     */
    @OptIn(markerClass = [UnstableApi::class])
    private val videoPlayingRunnable = MediaCarouselAdvancer(this)
    /**
     * Shared with MediaCarouselAdvancer, which both reads and advances it. Index n is the item
     * slot, with 0 to 3 matching players i, k, j and h.
     */
    var currentIndex = 0
    /**
     * Restarts from item 0. When no item leads with a video, it pauses the shared player instead
     * of posting.
     */
    fun startCarousel() {
        if (cardConfig?.data?.items?.any { it?.mediaItems?.firstOrNull()?.isVideo() == true } == true) {
            currentIndex = 0
            postDelayed(videoPlayingRunnable, 0)
        } else {
            AudioVideoPlayerManager.getInstance(this.context).pausePlayer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Cancels the pending advance so the 5-second loop stops for a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(videoPlayingRunnable)
        super.onDetachedFromWindow()
    }

    override fun updateView(config: WidgetViewConfig) {
        // Throws ClassCastException for any config other than ProductsCardViewConfig.
        this.cardConfig = (config as ProductsCardViewConfig).productsCardDataConfig

        // Hides every slot first so slots from a previous bind with more items don't stay visible.
        // Each slot reappears only if items has that index.
        binding.f.hideView()
        binding.g.hideView()
        binding.n.hideView()
        binding.s.hideView()
        binding.r.hideView()
        binding.l.hideView()

        // Null and empty titles both hide the header.
        if (this.cardConfig?.data?.title.isNullOrEmpty())
            binding.x.hideView()
        else {
            binding.x.makeVisible()
            binding.x.text = this.cardConfig?.data?.title
        }

        if (this.cardConfig?.data?.description.isNullOrEmpty())
            binding.d.hideView()
        else {
            binding.d.makeVisible()
            binding.d.text = this.cardConfig?.data?.description
        }

        // The button shows whenever the button object exists, even if its text is null.
        if (this.cardConfig?.data?.button != null) {
            binding.c.makeVisible()
            binding.c.text = this.cardConfig?.data?.button?.text
        }
        else
            binding.c.hideView()

        // Only indices 0 to 3 are rendered; extra items are ignored. Only the first media of each
        // item is bound.
        this.cardConfig?.data?.items?.forEachIndexed() { index, productItem ->
            when (index) {
                0 -> {
                    binding.f.makeVisible()
                    binding.q.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.i.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.q.hideView()
                    // Unlike the card title, an empty item title is still shown; only null hides
                    // it.
                    if (productItem.title != null) {
                        binding.n.makeVisible()
                        binding.n.text = productItem.title
                    } else binding.n.hideView()
                    if (productItem.tag != null) {
                        binding.t.makeVisible()
                        binding.t.text = productItem.tag
                    } else binding.t.hideView()
                }
                1 -> {
                    binding.s.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.k.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.s.hideView()
                    if (productItem.title != null) {
                        binding.p.makeVisible()
                        binding.p.text = productItem.title
                    } else binding.p.hideView()
                    if (productItem.tag != null) {
                        binding.u.makeVisible()
                        binding.u.text = productItem.tag
                    } else binding.u.hideView()
                }
                2 -> {
                    binding.g.makeVisible()
                    binding.r.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.j.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.r.hideView()
                    if (productItem.title != null) {
                        binding.o.makeVisible()
                        binding.o.text = productItem.title
                    } else binding.o.hideView()

                    if (productItem.tag != null) {
                        binding.v.makeVisible()
                        binding.v.text = productItem.tag
                    } else binding.v.hideView()
                }
                3 -> {
                    binding.l.makeVisible()
                    val mediaItem = productItem.mediaItems?.firstOrNull()
                    if (mediaItem != null)
                        binding.h.bindMedia(mediaItem, 0, config.productsCardDataConfig.id,null, false, showPlayPauseImage =true)
                    else binding.l.hideView()
                    if (productItem.title != null) {
                        binding.m.makeVisible()
                        binding.m.text = productItem.title
                    } else binding.m.hideView()

                    if (productItem.tag != null) {
                        binding.w.makeVisible()
                        binding.w.text = productItem.tag
                    } else binding.w.hideView()
                }
            }
        }
    }

    /**
     * Only checks the type, throwing on a mismatch, and never rebinds.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        config as ProductsCardViewConfig
    }

    override fun updateListener(listener: WidgetListener) {

    }

    /**
     * Gives MediaCarouselAdvancer and ActionRunner access to the private binding.
     */
    companion object {
        @JvmStatic
        fun bindingOf(view: ProductsCardView): ProductsCardBinding = view.binding
    }

}
