/*
 * Shows a YouTube card with title, thumbnail and a call-to-action button, and starts playback on
 * demand. The layout is inflated lazily on the first binding access, which happens in init while
 * the click actions are attached. updateView stores the config in widgetConfig. loadYouTubePlayer
 * later reads the video id from it and hands one shared listener to the player manager, doing so
 * only while isLoaded is false.
 */
package app.widgetview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.player.AudioVideoPlayerManager
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.share.hideView
import app.share.makeVisible
import app.share.setHtmlText
import app.share.setOnDebouncedClickListener
import app.ui.binding.YouTubeControlsBinding
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.bumptech.glide.Glide
import feed.widgets.YoutubeCardViewConfig

class YoutubeCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

  // ===== Public state =====
  var widgetConfig: YoutubeCardViewConfig? = null
  /**
   * When true, loadYouTubePlayer returns without doing anything.
   */
  var isLoaded: Boolean = false

  // ===== View binding (lazy) =====
  private val bindingLazy: Lazy<YouTubeControlsBinding> = lazy {
    // View.inflate with this as root attaches the layout and returns this card, so the binding
    // finds the children under the card.
    YouTubeControlsBinding.bind(inflate(context, R.layout.widget_youtube_card_view, this))
  }
  private val binding: YouTubeControlsBinding
    get() = bindingLazy.value

  // ===== Player listener (external class) =====
  private val playerListener = YoutubePlaybackListener(this)

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    // Share button
    binding.shareButtonLL.setOnDebouncedClickListener(
      onClick = YoutubeCardClickAction(this, context)
    )

    // Play icon
    binding.playIcon.setOnDebouncedClickListener(
      onClick = YoutubeCardRetryAction(this)
    )

    // Speaker toggle
    binding.speakerToggle.setOnDebouncedClickListener(
      onClick = YoutubeCardStopAction(this)
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }

  // ===== Public API =====
  @OptIn(UnstableApi::class)
  fun loadYouTubePlayer() {
    // Both early returns come before the icon and spinner change, so a loaded card or one without
    // a video id keeps its current controls.
    if (isLoaded) return
    val ytId = widgetConfig?.youtubeCardDataConfig?.data?.ytId ?: return

    binding.playIcon.hideView()
    binding.progressBar.makeVisible()

    // The video id goes in as both url and mediaId.
    AudioVideoPlayerManager
      .getInstance(context)
      .playYoutube(
        it = binding.youtubePlayerView,
        url = ytId,
        autoPlay = AudioVideoPlayerManager.speakerMuted,
        entityId = widgetConfig?.youtubeCardDataConfig?.id,
        mediaId = ytId,
        playbackListener = playerListener // external class
      )
  }

  // ===== WidgetView contract =====
  override fun updateView(config: WidgetViewConfig) {
    // Any other config type throws ClassCastException here.
    val service = config as YoutubeCardViewConfig
    widgetConfig = service

    val ytId = service.youtubeCardDataConfig?.data?.ytId

    // Title (optional)
    widgetConfig?.youtubeCardDataConfig?.data?.title?.let { title ->
      val shouldMarquee = widgetConfig?.youtubeCardDataConfig?.data?.showAsMarquee == true
      // A TextView marquee only scrolls when it is single-line and selected, so both are set
      // together and undone for the wrapped layout.
      if (shouldMarquee) {
        binding.title.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.title.isSelected = true
        binding.title.isSingleLine = true
      } else {
        binding.title.ellipsize = TextUtils.TruncateAt.END
        binding.title.isSingleLine = false
        binding.title.isSelected = false
      }
      binding.title.makeVisible()
      binding.title.setHtmlText(title)
    } ?: binding.title.hideView()

    // Thumbnail
    Glide.with(context).load(widgetConfig?.youtubeCardDataConfig?.data?.thumbnail).into(binding.thumbnail)

    // CTA
    val ctaText = widgetConfig?.youtubeCardDataConfig?.data?.ctaText
    // The button shows only for non-empty text; its icon loads only when shareIcon is non-null,
    // otherwise the earlier icon stays.
    if (!ctaText.isNullOrEmpty()) {
      binding.shareButtonLL.makeVisible()
      binding.shareButton.text = ctaText
      widgetConfig?.youtubeCardDataConfig?.data?.shareIcon?.let { iconUrl ->
        Glide.with(context).asBitmap().load(iconUrl).into(binding.shareButtonIcon)
      }
    } else {
      binding.shareButtonLL.hideView()
    }
  }

  override fun updateListener(listener: WidgetListener) {}

  override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
    val config = config as YoutubeCardViewConfig
  }

  // ===== Static helpers =====
  companion object {
    /**
     * Gives the action classes access to the private binding.
     */
    fun YoutubeCardView.bindingOf(): YouTubeControlsBinding = binding

    fun YoutubeCardView.updateSpeakerIcon() {
      // The icon follows the shared speakerMuted flag, not any per-card state.
      if (AudioVideoPlayerManager.speakerMuted) {
        binding.speakerToggle.setImageResource(R.drawable.ic_speaker_mute)
      } else {
        binding.speakerToggle.setImageResource(R.drawable.ic_speaker)
      }
    }
  }
}
