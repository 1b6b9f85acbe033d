/*
 * Shows a headlines card that combines a Compose section with an optional media player. updateView
 * records the config and its media item, sets the Compose content, and then either shows and binds
 * the media card or hides it. The Compose content gets a HeadlinesCardAction that receives the
 * ComposeView as view and this widget as pollCardFactory. refreshMediaView reads the stored
 * mediaItem, so it reflects only the latest updateView; before any update it pauses the shared
 * player. The binding is built lazily by HeadlinesCardBinder on first access.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.media3.common.util.UnstableApi
import app.feed.actions.WidgetView
import app.cards.StartupHelper
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.compose.HeadlinesUi
import app.feed.listeners.WidgetListener
import app.player.AudioVideoPlayerManager
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import feed.widgets.HeadlineViewConfig

class HeadlinesCardWidgetView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * Media of the last bound config, or null when that config had none; read by refreshMediaView.
     */
    var mediaItem: MediaItem? = null

    /** The config of the last updateView, which HeadlinesCardAction renders again. */
    var lastConfig: HeadlineViewConfig? = null

    init {
        StartupHelper.init(context)

        // Apply layout params
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    val binding by lazy {
        // HeadlinesCardBinder is created with this view and invoked at once; the lazy delegate
        // keeps that first result for the view's lifetime.
        HeadlinesCardBinder(context, this)()
    }

    // Plays the card's video; for any other case the shared player is paused
    @OptIn(UnstableApi::class)
    fun refreshMediaView() {
        if (mediaItem?.isVideo() == true)
            binding.mediaView.playVideo()
        else
            AudioVideoPlayerManager.getInstance().pausePlayer()
    }

    @OptIn(UnstableApi::class)
    fun updateView(dataConfig: HeadlineViewConfig) {
        lastConfig = dataConfig
        // Replaces mediaItem with the new data's item; a config without media clears the stored
        // item.
        mediaItem = dataConfig.headlineDataConfig.data?.mediaItem

        binding.composeView.apply {
            // Dispose the Composition when ComposeView's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val headlines = dataConfig.headlineDataConfig.data
                // A config with no data leaves the ComposeView empty; mediaItem is then null too,
                // so the media card below is hidden.
                if (headlines != null) {
                    CommonUtils.logDebug(
                        "HeadlinesCardWidgetView",
                        "updateView: $headlines"
                    )
                    HeadlinesUi(
                        headlineData = headlines,
                        action = HeadlinesCardAction(
                            data = headlines,
                            view = this,
                            pollCardFactory = this@HeadlinesCardWidgetView
                        )
                    )
                }
            }
        }
        // This tests the field set at the top of this method, so the Compose section and the media
        // section come from the same config.
        if (mediaItem != null) {
            binding.mediaViewCard.makeVisible()
            binding.mediaView.bindMedia(
                mediaItem = mediaItem,
                entityId = dataConfig.headlineDataConfig.id,
                reactionRequireData = null
            )
        } else {
            binding.mediaViewCard.hideView()
        }
    }

    override fun updateView(dataConfig: WidgetViewConfig) {
        updateView(dataConfig as HeadlineViewConfig)
    }

    override fun updateViewWithPayload(dataConfig: WidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(dataConfig: WidgetListener) {

    }

}
