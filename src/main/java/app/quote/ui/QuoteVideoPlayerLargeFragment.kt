/*
 * Shows a full-size quote video screen built on its own ExoPlayer. The factory puts the media item
 * and flag into the arguments and the bitmap into a field. onViewCreated builds the player from
 * the item's brandingPath once, pushes premium state, URL, bitmap, flag and orientation into
 * quoteViewModel, then hosts the Compose view. The pause, resume and destroy callbacks drive that
 * same player.
 */
package app.quote.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.player.AudioVideoPlayerManager
import app.share.CommonUtils
import app.share.UserPrefs
import app.theme.AppTheme
import app.ui.base.BaseFragment
import app.ui.binding.ConstraintComposeBinding
import app.ui.quotes.QuoteVideoPlayerLargeView
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.viewmodels.QuoteVideoPlayerLargeViewModel
import com.android.zero.viewmodels.SingleVideoPlayerViewModel

class QuoteVideoPlayerLargeFragment : BaseFragment() {

    override fun getFragmentName(): String {
        return "QuoteVideoPlayerLargeFragment"
    }

    private var player: ExoPlayer? = null

    /**
     * The media item and the flag are kept in the arguments, so a recreated fragment gets them
     * back; the bitmap is written straight into its field.
     */
    companion object Factory{
        /**
         * Each assignment here goes through the property setters below, so the media item and the
         * flag reach the Bundle, while the bitmap only reaches the field.
         */
        fun create(mediaItem : MediaItem?, bitmap: Bitmap?, showEvreNo: Boolean?): QuoteVideoPlayerLargeFragment {
            val fragment = QuoteVideoPlayerLargeFragment()
            fragment.mediaItem = mediaItem
            fragment.bitmap = bitmap
            fragment.showEvreNo = showEvreNo
            return fragment
        }
    }

    /**
     * The getter reads the Bundle on every access and gives null when there are no arguments. The
     * first write creates the Bundle.
     */
    private var mediaItem : MediaItem?
        get() = arguments?.getParcelable("media_item")
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putParcelable("media_item", value) }
        }
    private var bitmap: Bitmap? = null
    /**
     * A null flag is stored as false, so create(item, bmp, null) later reads back false. Null
     * comes back only when there are no arguments at all.
     */
    private var showEvreNo: Boolean?
        get() = arguments?.getBoolean("show_evre_no")
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putBoolean("show_evre_no", value ?: false) }
        }
    private var _binding: ConstraintComposeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!
    val quoteViewModel by lazy {
        ViewModelProvider(this).get(QuoteVideoPlayerLargeViewModel::class.java)
    }
    val singleViewModel by lazy {
        ViewModelProvider(this).get(SingleVideoPlayerViewModel::class.java)
    }

    @OptIn(UnstableApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any playback held by AudioVideoPlayerManager is paused before this screen's own player
        // starts.
        AudioVideoPlayerManager.getInstance().pausePlayer()
        _binding = ConstraintComposeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The player is released only here, not in onDestroyView, so a recreated view reuses the same
     * instance; the null check in onViewCreated keeps it from being built twice.
     */
    override fun onDestroy() {
        player?.pause()
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoUrl = mediaItem?.brandingPath
        CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "URL: $videoUrl")
        // With no URL no player exists, and the Compose content below renders nothing inside
        // AppTheme.
        if (player == null && videoUrl != null) {
            player = ExoPlayer.Builder(ApplicationContext.context).build().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                setHandleAudioBecomingNoisy(true)
                // The player's current audio attributes are set again with focus handling turned
                // on.
                setAudioAttributes(audioAttributes, true)
                val mediaItem = androidx.media3.common.MediaItem.fromUri(Uri.parse(videoUrl))
                setMediaItem(mediaItem)
                prepare()
                val listener = QuotePlayerListener(this@QuoteVideoPlayerLargeFragment)
                addListener(listener)
                playWhenReady = true
            }
        }
        val isQuotesSubscribedValue = UserPrefs.isQuotesSubscribed()
        quoteViewModel.setIsPremium(isQuotesSubscribedValue)
        quoteViewModel.setVideoUrl(videoUrl)
        quoteViewModel.setBitmap(bitmap)
        quoteViewModel.setShowEvreNo(showEvreNo ?: false)
        val orientation = (mediaItem as VideoMediaItem).orientation
        CommonUtils.logDebug("QuoteVideoPlayerLargeFragment", "Orientation: $orientation")
        quoteViewModel.setOrientation(orientation)
        binding.composeView.apply {
            // The composition is disposed together with the view tree, which matches the binding
            // being cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    if (player != null) {
                        QuoteVideoPlayerLargeView(
                            viewModel = quoteViewModel,
                            playerViewModel = singleViewModel,
                            onBackPress = {
                                requireActivity().onBackPressed()
                            },
                            exoPlayer = player!!,
                            onRetry = {
                                singleViewModel.setError(false)
                                player?.stop()
                                player?.prepare()
                            }
                        )
                    }
                }
            }
        }
    }
}
