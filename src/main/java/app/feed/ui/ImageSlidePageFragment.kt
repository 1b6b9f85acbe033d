/*
 * Shows a single media item passed under the "arg" key: a video in the player view or an image
 * loaded at fit-center. onViewCreated runs before onResume and stores the video item, so onResume
 * knows what to play. For images the item stays null, so nothing plays. onResume starts playback
 * and attaches the listener, and onPause stops playback and detaches it. This keeps the play icon
 * in step with the player only while the page is visible.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.creation.ClickHandler
import app.helpers.loadImage
import app.player.AudioVideoPlayerManager
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerRadiusTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter as DefaultTransformation
import app.ui.base.BaseFragment
import app.ui.binding.MediaViewerBinding
import com.android.zero.R
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.ImageSlidePageArgument
import com.android.zero.feed.presentation.viewmodel.ImageSlidePageViewModel

@UnstableApi
class ImageSlidePageFragment : BaseFragment() {
    /**
     * Built directly and lazily rather than through a ViewModel provider, so it lives and dies
     * with this fragment instance.
     */
    val viewModel: ImageSlidePageViewModel by lazy { ImageSlidePageViewModel() }
    /**
     * Assigned in onCreateView; the lifecycle callbacks below assume it is already set.
     */
    lateinit var binding: MediaViewerBinding

    override fun getFragmentName(): String {
        return "ImageSlidePageFragment"
    }

    private var videoMediaItem: VideoMediaItem? = null

    // Hides the play icon while the video is playing and shows it again when paused
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // The icon is hidden only when playback is actually running; buffering with
            // playWhenReady true leaves it unchanged.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                binding.playIcon.hideView()
            }else if(!playWhenReady){
                binding.playIcon.makeVisible()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_single_image_preview, container, false)
        val binding = MediaViewerBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.itemStoryPlayerview.player?.playWhenReady = false
        // Removing the listener on every pause balances the add in onResume, so repeated resumes
        // do not register it twice.
        binding.itemStoryPlayerview.player?.removeListener(playerListener)
    }

    override fun onResume() {
        super.onResume()
        videoMediaItem?.let {
            // The manager attaches its player to this view; a null link passes an empty URL.
            AudioVideoPlayerManager.getInstance(requireContext()).playUrl(
                playerView = binding.itemStoryPlayerview,
                url = it.linkData?.url ?: "",
                mediaId = videoMediaItem?.id,
                item = it
            )
            // Set after playUrl so it acts on the player the manager just attached; if no player
            // is attached, both calls are skipped.
            binding.itemStoryPlayerview.player?.playWhenReady = true
            binding.itemStoryPlayerview.player?.addListener(playerListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.download.setOnClickListener(
            ClickActionListener(
                this,
                0
            )
        )
        // If the argument is missing, it stays null and no media view is configured, but the play
        // icon below is still loaded.
        viewModel.argument = arguments?.getParcelable<ImageSlidePageArgument>(
            "arg"
        )
        viewModel.argument?.let { argument ->
            binding.apply {

                // Smart casts narrow mediaItem per branch; any other media type leaves both views
                // in their layout defaults.
                if (argument.mediaItem is VideoMediaItem) {
                    itemStoryPlayerview.makeVisible()
                    imageView.hideView()
                    val imageSlidePageArgument =
                        argument.mediaItem
                    argument.position
                    this@ImageSlidePageFragment.videoMediaItem =
                        imageSlidePageArgument
                    // The subtitle view may be null, in which case no handler is attached.
                    binding.itemStoryPlayerview.subtitleView?.setOnClickListener(
                        ClickHandler(this@ImageSlidePageFragment, 1)
                    )
                } else if (argument.mediaItem is ImageMediaItem) {
                    itemStoryPlayerview.hideView()
                    imageView.makeVisible()

                    binding.imageView.loadImage(
                        argument.mediaItem.linkData?.url,
                        DefaultTransformation()
                    )
                }
            }
        }
        // Loaded for every item, at 32 dp width and height, with a 32 dp corner radius.
        binding.playIcon.loadImage(
            imageUrl = R.drawable.play_icon_purpple,
            transformation = CornerRadiusTransformation(binding.playIcon.dpToPx(32f)),
            overrideWidth = binding.playIcon.dpToPx(32f),
            override = binding.playIcon.dpToPx(32f)
        )
    }

}
