package com.android.zero.creation.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.media3.common.util.UnstableApi
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.models.ReactionRequireData
import app.creation.CloseMediaPlaybackListener
import app.creation.IntCallback
import app.creation.VideoUrlReadyCallback
import app.creation.ZoomLayoutNoOpListener
import app.ui.binding.CloseMediaViewBinding
import app.notification.handler.MediaStyleNotification
import dispatcher.NotificationDispatcher.Companion.show
import app.helpers.loadImage
import app.models.ReleaseStage
import app.notification.NotificationDeepLinks
import app.player.AudioVideoPlayerManager
import precaching.MediaPreCaching
import com.aghajari.zoomhelper.ZoomHelper
import app.feed.share.ShareListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerRadiusTransformation
import app.share.CommonUtils
import app.share.UserPrefs
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener

// The no-op zoom listener is added to the ZoomHelper singleton once per process.
private var zoomListenerAdded = false

@UnstableApi
class CloseMediaView
    /**
     * Generates the one-, two- and three-argument constructors used when views are created from
     * code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
            val binding: CloseMediaViewBinding

            /**
             * Flag indicating whether the media has been loaded.
             */
            var isLoaded = false

            /**
             * Flag indicating whether the media is muted.
             */
            var isMuted = false

            /**
             * Flag indicating whether the media playback has ended.
             */
            var isEnded = false

            /**
             * Flag indicating whether the media playback has completed.
             */
            var isCompleted = false

            /**
             * A callback for a pending action.
             */
            var pendingAction: IntCallback? = null

            /**
             * Listener for share-related events.
             */
            var playerListener: ShareListener? = null

            /**
             * Share countdown timer value from remote config.
             */
            var shareCountDownTimer = FirebaseRemoteConfigUtil.shareCountDownTimer

            /**
             * URL of the video to display.
             */
            var videoUrl: String? = null

            /**
             * URL of the thumbnail image for the video.
             */
            var thumbnail: String? = null

            /**
             * Model representing media content.
             */
            var mediaItem: MediaItem? = null

            /**
             * ID of the entity associated with this media.
             */
            var entityId: String? = null

            /**
             * Data required for reaction functionality.
             */
            var reactionRequireData: ReactionRequireData? = null

            /**
             * Flag indicating whether playback controls are visible.
             */
            var controlsVisible = true

            init {
                // Initialize ViewBinding
                binding = CloseMediaViewBinding.inflate(LayoutInflater.from(context), this)

                // Set layout parameters
                layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                    )

                // Apply debounced click listener to skip/share button
                binding.shareButton.setOnDebouncedClickListener {
                    // Mute and stop run before the pending action, so the action sees playback
                    // already stopped.
                    try {
                        // Mute audio and stop playback if started
                        AudioVideoPlayerManager.turnByMediaPlayer = true
                        AudioVideoPlayerManager.speakerMuted = true
                        AudioVideoPlayerManager.stopAll()
                        pendingAction?.onResult(0)
                    } catch (e: Exception) {
                        // Log fatal error
                        CommonUtils.logFatal("ERROR", e)
                        e.printStackTrace()
                    }
                }

                // Apply debounced click listener to endShareButton button
                binding.endShareButton.setOnDebouncedClickListener {
                    try {
                        // Get the context from the view
                        val context = this.context

                        // Create an Intent to share the content
                        val sendIntent =
                            Intent().apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    "${
                                        context.getString(R.string.app_name)
                                    } \nchat are waiting for you, lets meet via Lumo!",
                                )
                            }

                        // Show a chooser dialog to share content
                        try {
                            // A missing share target is reported with a toast. Other failures
                            // reach the outer catch and are logged.
                            context.startActivity(Intent.createChooser(sendIntent, "Share Video"))
                        } catch (e: ActivityNotFoundException) {
                            // Handle the case where no activity can handle the share intent
                            Toast
                                .makeText(
                                    context,
                                    "No application available to share content",
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }
                    } catch (e: Exception) {
                        // Log fatal error and print stack trace for debugging
                        CommonUtils.logFatal("ERROR", e)
                        e.printStackTrace()
                    }
                }

                // Apply debounced click listener to replay button
                binding.replayButton.setOnDebouncedClickListener {
                    try {
                        pendingAction?.onResult(0)
                    } catch (e: Exception) {
                        // Log fatal error and print stack trace for debugging
                        CommonUtils.logFatal("ERROR", e)
                        e.printStackTrace()
                    }
                }
            }

            // Resets all per-item state, then shows the thumbnail and resolves videoUrl. It does
            // not start playback; playVideo does that. It can be called repeatedly on the same
            // view, so every field is reassigned here.
            @JvmOverloads
            fun bindMedia(
                mediaItem: MediaItem?,
                count: Int = 0,
                entityId: String?,
                reactionRequireData: ReactionRequireData?,
                controlsVisible: Boolean = true,
                showEndScreen: Boolean = false,
                action: IntCallback? = null,
                isMuted: Boolean = false,
                showPlayPauseImage: Boolean = true,
            ) {
                // Inside let, it is this view itself.
                this.let {
                    it.binding.imageView.setImageResource(R.drawable.placeholder_image)
                    // Show the thumbnail and hide the video player
                    it.binding.imageView.makeVisible()
                    // INVISIBLE rather than GONE keeps the player view's layout space while the
                    // thumbnail is shown.
                    it.binding.autoPlayPlayerView.visibility = View.INVISIBLE
                    it.binding.endScreen.hideView()
                    it.controlsVisible = controlsVisible
                    // The new item's action replaces any from a previous bind.
                    it.pendingAction = action

                    // Reset state variables
                    it.videoUrl = null
                    // Cleared so a previous item's load or end state does not carry over.
                    it.isLoaded = false
                    it.isMuted = isMuted

                    // A muted bind hides the speaker toggle, and playVideo only shows it again
                    // when not muted.
                    if (isMuted) {
                        it.binding.speakerToggle.hideView()
                        it.isMuted = true
                    }

                    it.isEnded = false
                    it.isCompleted = false

                    // Load image/video thumbnail

                    it.thumbnail = mediaItem?.thumbnailPath
                    it.binding.imageView.loadImage(
                        imageUrl = it.thumbnail,
                        placeholder = R.drawable.placeholder_image,
                    )

                    if (mediaItem?.isVideo() == true) {
                        // The zoomable tag goes on whichever view actually shows the media. The
                        // tag value is only a marker.
                        it.binding.autoPlayPlayerView.setTag(com.aghajari.zoomhelper.R.id.zoomable, Any())
                    } else {
                        it.binding.imageView.setTag(com.aghajari.zoomhelper.R.id.zoomable, Any())
                    }

                    if (!zoomListenerAdded) {
                        ZoomHelper.getInstance().addOnZoomLayoutCreatorListener(ZoomLayoutNoOpListener())
                        zoomListenerAdded = true
                    }

                    // Extract media URL
                    if (mediaItem?.isVideo() == true) {
                        // For videos the URL comes from the pre-cached CDN entry only when the
                        // item has an origin id, the cache holds a non-empty URL for it, and the
                        // remote flag is on. Otherwise it falls back to the link URL. A link URL
                        // containing "mqdefault.jpg" is an image rather than a stream, so videoUrl
                        // stays null, for example ".../mqdefault.jpg" gives null while
                        // ".../clip.mp4" is kept.
                        it.videoUrl =
                            if ((mediaItem as VideoMediaItem).findMediaOriginId() != null &&
                                MediaPreCaching.getCachedCdn(mediaItem.findMediaOriginId()!!)
                                    .isNullOrEmpty() ==
                                false &&
                                FirebaseRemoteConfigUtil.isYTEnabled
                            ) {
                                // Read the multiple-user flag once and cache it
                                if (UserPrefs.isMultipleUser == null) {
                                    val sharedPreferences =
                                        ApplicationContext
                                            .context
                                            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                    UserPrefs.isMultipleUser =
                                        sharedPreferences.getBoolean("is_multiple_user", false)
                                }
                                // Non-null here because the block above fills it whenever it was
                                // null.
                                if (UserPrefs.isMultipleUser!!) {
                                    // Set visibility of the origin label
                                    it.binding.youtubeIcon.makeVisible()

                                    // The origin is compared upper-cased against ReleaseStage
                                    // text. Any other origin leaves the label text as it already
                                    // was.
                                    if (mediaItem.mediaOrigin?.uppercase() ==
                                        ReleaseStage.ALPHA.toString()
                                    ) {
                                        it.binding.youtubeIcon.text = "A" // Alpha stage
                                    } else if (mediaItem.mediaOrigin?.uppercase() ==
                                        ReleaseStage.BETA.toString()
                                    ) {
                                        it.binding.youtubeIcon.text = "B" // Beta stage
                                    } else if (mediaItem.mediaOrigin?.uppercase() ==
                                        ReleaseStage.GAMMA.toString()
                                    ) {
                                        it.binding.youtubeIcon.text = "G" // Gamma stage
                                    }
                                }

                                MediaPreCaching.getCachedCdn(mediaItem.findMediaOriginId()!!)
                            } else {
                                it.binding.youtubeIcon.hideView()

                                if (mediaItem.linkData
                                        ?.url
                                        ?.contains("mqdefault.jpg") == true
                                ) {
                                    null
                                } else {
                                    mediaItem.linkData?.url
                                }
                            }
                    }

                    // Store references to the media item, entity ID, and reaction data
                    it.mediaItem = mediaItem

                    it.entityId = entityId
                    it.reactionRequireData = reactionRequireData
                    // Load play icon with rounded corners
                    val playIcon = it.binding.playIcon
                    // The play icon is loaded at 32 dp square with a 32 dp corner radius.
                    playIcon.loadImage(
                        imageUrl = R.drawable.play_icon_purpple,
                        transformation = CornerRadiusTransformation(playIcon.dpToPx(32f)),
                        overrideWidth = it.binding.playIcon.dpToPx(32f),
                        override = it.binding.playIcon.dpToPx(32f),
                    )

                    // Show the play icon for videos (unless the caller turned it off) and hide it for images
                    if (showPlayPauseImage && mediaItem?.isVideo() == true) {
                        binding.playIcon.makeVisible()
                    } else {
                        binding.playIcon.hideView()
                    }

                    // Set the title text
                    val titleText = it.binding.titleText
                    // The title shows only for a positive count. Zero or negative hides it with
                    // GONE.
                    if (count > 0) {
                        // Display the count as the title text
                        titleText.text = count.toString()
                        titleText.visibility = View.VISIBLE
                    } else {
                        // Hide the title text if there's no count
                        titleText.visibility = View.GONE
                    }

                    // Set up a click listener for the speaker toggle
                    it.binding.speakerToggle.setOnDebouncedClickListener {
                        try {
                            // Disable audio and stop media playback
                            AudioVideoPlayerManager.turnByMediaPlayer = true
                            AudioVideoPlayerManager.speakerMuted = true
                            AudioVideoPlayerManager.stopAll()
                            pendingAction?.onResult(0)
                        } catch (e: Exception) {
                            CommonUtils.logFatal("ERROR", e)
                            e.printStackTrace()
                        }
                    }

                    // The end screen state marks the item muted, ended and completed. Because
                    // isMuted is true, playVideo will not re-show the speaker toggle.
                    if (showEndScreen) {
                        it.isMuted = true
                        it.isEnded = true
                        it.isCompleted = true
                        it.binding.speakerToggle.hideView()
                        it.binding.progress.hideView() // Hide the loader
                        it.binding.playIcon.hideView() // Hide the play icon
                    }
                }
            }

            // Hides the end screen and either plays the known URL or asks for a CDN URL for
            // ALPHA/BETA origins. The callback receives this view and the autoPlay value.
            @JvmOverloads
            fun playVideo(
                playerListener: ShareListener? = null,
                autoPlay: Boolean = false,
            ) {
                CommonUtils.logDebug("play_video", "CloseMediaView playVideo")

                // Stored even when null, which replaces any earlier listener.
                this.playerListener = playerListener

                val controls = binding.endScreen
                // Hide the end screen initially
                controls.hideView()

                // Set pending tag for audio/video player
                AudioVideoPlayerManager.pendingTag = entityId

                // The toggle stays hidden for muted binds and end screens.
                if (!isMuted) {
                    binding.speakerToggle.makeVisible()
                }
                // Remove the black overlay (shutter) from the player view
                binding.autoPlayPlayerView.setShutterBackgroundColor(Color.TRANSPARENT)

                // Hide the play icon
                binding.playIcon.hideView()

                // The playback listener is registered before playback starts so that early player
                // events reach this view.
                AudioVideoPlayerManager
                    .getInstance(context)
                    .setPlaybackCallback(CloseMediaPlaybackListener(this))

                // Check if videoUrl is available upfront
                if (!videoUrl.isNullOrEmpty() && mediaItem?.isVideo() == true) {
                    // Setup playback with given URL
                    startPlayback(autoPlay)
                    // Update speaker icon based on mute state
                    updateSpeakerIcon()
                    // Returns early so the icon update below runs only once on the ready-URL path.
                    return
                } else if (mediaItem?.isVideo() == true && videoUrl.isNullOrEmpty()) {
                    // Check if stage is one of the designated streams
                    when ((mediaItem as VideoMediaItem).mediaOrigin?.uppercase()) {
                        // Only ALPHA and BETA origins start CDN generation when no URL is known
                        // yet. For any other origin videoUrl stays null and nothing plays from
                        // this call.
                        ReleaseStage.ALPHA.name.uppercase(),
                        ReleaseStage.BETA.name.uppercase(),
                        -> {
                            // Ensure mediaOriginId, entityId and the media id are present
                            if ((mediaItem as VideoMediaItem).mediaOriginId != null &&
                                entityId != null &&
                                mediaItem?.id != null
                            ) {
                                // Trigger CDN generation with a callback for the resulting URL
                                MediaPreCaching.generateCDN(
                                    mediaOriginId = (mediaItem as VideoMediaItem).mediaOriginId!!,
                                    originUrl = entityId!!,
                                    originId = mediaItem!!.id!!,
                                    mediaOrigin = ReleaseStage.ALPHA.name,
                                    saveToServer =
                                        (mediaItem as VideoMediaItem).sendCDNToServer == true,
                                    withDimensions = (mediaItem as VideoMediaItem).mediaOrientation!! == -1,
                                    cdnUrl =
                                        VideoUrlReadyCallback(
                                            closeMediaView = this,
                                            autoPlay = autoPlay,
                                        ),
                                )
                            }
                        }
                    }
                }
                // Update speaker icon based on mute state
                updateSpeakerIcon()
            }

            /**
             * Starts playback of the video using AudioVideoPlayerManager.
             * @param autoPlay Whether to start playback automatically
             */
            fun startPlayback(autoPlay: Boolean) {
                binding.youtubePlayerView.hideView()
                binding.autoPlayPlayerView.makeVisible()
                // Show the media-style notification when enabled
                if (FirebaseRemoteConfigUtil.isMediaStyleNotificationEnabled) {
                    // A copy is made so that adding "media" never changes the shared
                    // notificationParams map.
                    val params = NotificationDeepLinks.notificationParams.toMutableMap()
                    mediaItem?.thumbnailPath?.let { params.put("media", it) }
                    MediaStyleNotification(params).show(context)
                }
                // Start playing the video
                AudioVideoPlayerManager.getInstance(context).playUrl(
                    binding.autoPlayPlayerView,
                    videoUrl!!,
                    autoPlay = autoPlay,
                    muted = AudioVideoPlayerManager.speakerMuted,
                    entity = entityId,
                    mediaId = mediaItem?.id,
                    reactionData = reactionRequireData,
                    item = mediaItem as VideoMediaItem,
                )
            }

            /**
             * Updates the speaker icon based on mute state.
             */
            fun updateSpeakerIcon() {
                // The icon reflects the global mute state shared by every player, so it can differ
                // from this view's isMuted.
                if (AudioVideoPlayerManager.speakerMuted) {
                    binding.speakerToggle.setImageResource(R.drawable.ic_speaker_mute)
                } else {
                    binding.speakerToggle.setImageResource(R.drawable.ic_speaker)
                }
            }
        }
