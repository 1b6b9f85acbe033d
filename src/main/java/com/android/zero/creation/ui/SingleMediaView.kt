/*
 * Plays one media item inside this FrameLayout, through either the YouTube player view or the
 * media3 PlayerView, after the caller has set videoUrl, youtubeVideoId, mediaItem, entityId and
 * reactionRequireData. startPlayback registers a PlaybackCallbacks on the shared
 * AudioVideoPlayerManager, and those callbacks switch the thumbnail, play icon, progress bar and
 * players between visible and hidden as playback moves through loading, playing, stopping and
 * ending. A non-empty youtubeVideoId selects the YouTube path, and otherwise a non-empty videoUrl
 * selects the URL path. When the item is an alpha or beta video with neither, a URL is generated
 * through MediaPreCaching and startPlayback runs again once it arrives. A playback error can also
 * run startPlayback again with youtubeVideoId set to the item's origin id.
 */
package com.android.zero.creation.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.ZeroTextView
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.models.ReactionRequireData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.ui.binding.SingleMediaViewBinding
import dispatcher.NotificationDispatcher
import app.helpers.showView
import app.models.ReleaseStage
import app.notification.NotificationDeepLinks
import app.notification.handler.MediaStyleNotification
import app.player.AudioVideoPlayerManager
import app.player.EventCallback
import app.player.PlaybackCallbacks
import app.player.PageNavigationCallback
import precaching.MediaPreCaching
import app.share.hideView
import app.share.makeVisible

@StabilityInferred(parameters = 0)
class SingleMediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: SingleMediaViewBinding
    /**
     * Used only when youtubeVideoId is null or empty, and it can be filled later by the URL
     * generated in startPlayback.
     */
    var videoUrl: String? = null
    var thumbnail: String? = null
    var mediaItem: MediaItem? = null
    /**
     * Copied into AudioVideoPlayerManager.pendingTag on each startPlayback, and compared with it
     * again when a generated URL arrives.
     */
    var entityId: String? = null
    var player: PageNavigationCallback? = null
    var reactionRequireData: ReactionRequireData? = null
    /**
     * Takes precedence over videoUrl in startPlayback, and setErrorState overwrites it with the
     * media origin id.
     */
    var youtubeVideoId: String? = null
    var showPlayIcon: Boolean = true

    /** Set by ShortPageAdapter once it has bound an item into this view. */
    var isBound: Boolean = false
    /** Told each time this view's video ends; a looping video ends more than once. */
    private var playbackEndListener: (() -> Unit)? = null

    /**
     * Keeps one listener, so a later call replaces the earlier one.
     */
    fun setOnPlaybackEndListener(listener: () -> Unit) {
        playbackEndListener = listener
    }

    init {
        // The children are attached to this view, so the findChildViewById lookups below search
        // this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.single_media_view, this, true)
        // Builds the exception that aborts construction when an id is not found, with the resource
        // name in its message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Any of the eight ids missing from the layout makes construction throw instead of leaving
        // a binding with a null view.
        binding =
            SingleMediaViewBinding(
                this,
                ViewBindings.findChildViewById<PlayerView>(this, R.id.autoPlayPlayerView)
                    ?: throw missingView(R.id.autoPlayPlayerView),
                ViewBindings.findChildViewById<ImageView>(this, R.id.image_view)
                    ?: throw missingView(R.id.image_view),
                ViewBindings.findChildViewById<ImageView>(this, R.id.play_icon)
                    ?: throw missingView(R.id.play_icon),
                ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress)
                    ?: throw missingView(R.id.progress),
                ViewBindings.findChildViewById<ZeroTextView>(this, R.id.text_view)
                    ?: throw missingView(R.id.text_view),
                ViewBindings.findChildViewById<TextView>(this, R.id.youtubeIcon)
                    ?: throw missingView(R.id.youtubeIcon),
                ViewBindings.findChildViewById<YouTubePlayerView>(this, R.id.youtube_player_view)
                    ?: throw missingView(R.id.youtube_player_view),
                ViewBindings.findChildViewById<View>(this, R.id.controls)
                    ?: throw missingView(R.id.controls),
            )
    }

    /**
     * Can run more than once for the same item: once from the caller, again after an error retry,
     * and again from the generated-URL callback, each time with a null callback.
     */
    @UnstableApi
    fun startPlayback(callback: EventCallback?) {
        binding.run {
            // With a transparent shutter, the player does not paint a solid block over the views
            // behind it before frames arrive.
            autoPlayPlayerView.setShutterBackgroundColor(Color.TRANSPARENT)
            playIcon.hideView()
            // Records which entity asked most recently, so a generated URL that arrives after
            // another view has started playback is dropped.
            AudioVideoPlayerManager.pendingTag = entityId
            AudioVideoPlayerManager.getInstance(context).setPlaybackCallback(object : PlaybackCallbacks {
                override fun onProgress(duration: Int, seconds: Long?) {}

                // The state argument is ignored. For a video with an origin id, when YouTube is
                // enabled, playback is retried once on that id without the caller's callback.
                override fun setErrorState(state: Boolean) {
                    if (mediaItem?.isVideo() == true) {
                        val videoMediaItem = mediaItem as VideoMediaItem
                        val mediaOriginId = videoMediaItem.findMediaOriginId()
                        // Comparing with youtubeVideoId stops repeated retries: after the first
                        // retry sets it to the origin id, a second error on that id does nothing.
                        if (!mediaOriginId.isNullOrEmpty() && FirebaseRemoteConfigUtil.isYTEnabled && youtubeVideoId != mediaOriginId) {
                            binding.youtubeIcon.hideView()
                            youtubeVideoId = mediaOriginId
                            startPlayback(null)
                        }
                    }
                }

                override fun onStart() {
                    binding.playIcon.makeVisible()
                    binding.progress.hideView()
                }

                override fun onStop() {
                    binding.imageView.makeVisible()
                    binding.autoPlayPlayerView.hideView()
                }

                override fun setPlaying(state: Boolean) {
                    if (state) {
                        binding.autoPlayPlayerView.makeVisible()
                        // The thumbnail is hidden 50 ms after the player is shown, so the two are
                        // not both hidden at once. If the view is not attached, handler is null
                        // and the thumbnail stays visible.
                        handler?.postDelayed({
                            binding.imageView.hideView()
                        }, 50)
                        binding.playIcon.hideView()
                        binding.progress.hideView()
                    }
                }

                override fun setLoading(state: Boolean) {
                    if (state) {
                        binding.playIcon.hideView()
                        binding.progress.makeVisible()
                    } else {
                        binding.progress.hideView()
                    }
                }

                override fun onEnded() {
                    binding.progress.hideView()
                    binding.playIcon.makeVisible()
                    AudioVideoPlayerManager.getInstance(context).resumePlayer(false)
                    // Runs after the play icon is visible again, and a looping video reaches this
                    // point on each loop.
                    playbackEndListener?.invoke()
                }
            })
            // A set YouTube id wins even when videoUrl is also set.
            if (youtubeVideoId.isNullOrEmpty().not()) {
                binding.youtubePlayerView.let { ytView ->
                    ytView.showView()
                    binding.autoPlayPlayerView.visibility = View.GONE
                    binding.progress.makeVisible()
                }
                (binding.autoPlayPlayerView.context as AppCompatActivity).lifecycle.addObserver(binding.youtubePlayerView)
                // The media-style notification is sent before playback is requested, with the
                // thumbnail path under "media" when the item has one.
                if (FirebaseRemoteConfigUtil.isMediaStyleNotificationEnabled) {
                    val extraData = NotificationDeepLinks.notificationParams.toMutableMap().apply {
                        mediaItem?.thumbnailPath?.let { put("media", it) }
                    }
                    context.let { it1 ->
                        NotificationDispatcher.notify(MediaStyleNotification(extraData), it1)
                    }
                }
                context.let { context ->
                    AudioVideoPlayerManager.getInstance(context)
                        .playYoutube(
                            binding.youtubePlayerView,
                            youtubeVideoId!!,
                            AudioVideoPlayerManager.speakerMuted,
                            entityId = entityId,
                            mediaId = mediaItem?.id,
                        )
                }
            } else {
                if (videoUrl.isNullOrEmpty().not()) {
                    binding.youtubePlayerView.visibility = View.GONE
                    binding.autoPlayPlayerView.makeVisible()
                    if (FirebaseRemoteConfigUtil.isMediaStyleNotificationEnabled) {
                        val extraData = NotificationDeepLinks.notificationParams.toMutableMap().apply {
                            mediaItem?.thumbnailPath?.let { put("media", it) }
                        }
                        context.let { it1 ->
                            NotificationDispatcher.notify(MediaStyleNotification(extraData), it1)
                        }
                    }
                    context.let { context ->
                        AudioVideoPlayerManager.getInstance(context).playUrl(
                            playerView = binding.autoPlayPlayerView,
                            url = videoUrl!!,
                            muted = AudioVideoPlayerManager.speakerMuted,
                            callback = callback,
                            reactionData = reactionRequireData,
                            entity = entityId,
                            mediaId = mediaItem?.id,
                            item = mediaItem as VideoMediaItem
                        )
                    }
                } else {
                    // Reached when there is neither a YouTube id nor a URL, and the play icon
                    // stays hidden from the step at the start.
                    if (mediaItem?.isVideo() == true) {
                        if (videoUrl.isNullOrEmpty()) {
                            // Get the media origin and uppercase it for a case-insensitive comparison.
                            val originString = (mediaItem as VideoMediaItem).mediaOrigin?.uppercase()
                            val alphaOrigin = ReleaseStage.ALPHA.name.uppercase()
                            val betaOrigin = ReleaseStage.BETA.name.uppercase()

                            // Only alpha and beta origins get a CDN url generated.
                            if (originString == alphaOrigin || originString == betaOrigin) {
                                val mediaOriginId = (mediaItem as VideoMediaItem).mediaOriginId
                                val postId = entityId
                                val videoItemId = mediaItem?.id
                                val environmentName = ReleaseStage.ALPHA.name

                                // If any of the three values is null, no URL is requested and
                                // nothing plays.
                                if (mediaOriginId != null && postId != null && videoItemId != null) {
                                    // A mediaOrientation of -1 asks the generator to report
                                    // dimensions as well.
                                    val orientationUnknown = (mediaItem as VideoMediaItem).mediaOrientation == -1
                                    MediaPreCaching.generateCDN(
                                        mediaOriginId = mediaOriginId,
                                        originUrl = postId,
                                        originId = videoItemId,
                                        mediaOrigin = environmentName,
                                        saveToServer = (mediaItem as VideoMediaItem).sendCDNToServer == true,
                                        withDimensions = orientationUnknown
                                    ) { url ->
                                        if (url != null && AudioVideoPlayerManager.pendingTag == entityId) {
                                            // Storing the URL first means the restart takes the
                                            // videoUrl branch, provided youtubeVideoId is still
                                            // empty.
                                            videoUrl = url
                                            // The restart runs from the view's message queue, and
                                            // it is skipped when the view has no handler.
                                            handler?.post {
                                                startPlayback(null)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
