/*
 * Shows a full-screen promotional ad built from a ShuruOpenAdPopup passed in the launching intent,
 * filling the title, description, CTA text and branding image from its OpenAdConfig. When the
 * media item is a video, an AudioPlayerManager's player streams the linked URL on a loop inside
 * the PlayerView, with a mute toggle. One click handler routes the close arrow, CTA, mute icon and
 * image taps, logging analytics, recording popup history and opening the config URL as a deep
 * link. Lifecycle callbacks keep shared state in step: onCreate marks a popup open and stamps the
 * shown time, onPause saves timestamps and pauses, and onDestroy releases the player and marks the
 * popup closed.
 */
package com.android.zero.ui.customadd

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.android.zero.R
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AdUtils2
import com.android.zero.dtos.popup.ShuruOpenAdPopup
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.models.OpenAdConfig
import com.android.zero.viewmodels.CommonViewModel
import com.bumptech.glide.Glide
import app.share.AnalyticsTracker
import app.share.ResumeSource
import app.share.hideView
import app.share.makeVisible
import app.share.UserPrefs
import app.player.AudioPlayerManager
import app.base.BaseActivity
import app.ui.binding.ActivityOpenAppAdBinding
import app.permission.DeepLinkHandler
import ad.openapp.AdPlayerListener

class OpenAppAdActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so view references
     * are valid from then on.
     */
    val binding by lazy {
        ActivityOpenAppAdBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use, and onPause and onDestroy both touch it, so it is built even for image
     * ads.
     */
    val playerController by lazy {
        AudioPlayerManager(this)
    }
    /**
     * Both stay null until onCreate reads the intent extra, and every later use goes through safe
     * calls, so a missing extra leaves the layout's default content.
     */
    var popup: ShuruOpenAdPopup? = null
    var adConfig: OpenAdConfig? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            // Closing records the popup in history with false, while CTA and image taps record it
            // with true.
            binding.leftArrowIV.id -> {
                analytics.logEventWithAction("shuru_open_ad", "closed")
                popup?.id?.let { id -> UserPrefs.updatePopupHistory(id,false) }
                finish()
            }
            binding.continueButton.id-> {
                // no action for this button
            }
            binding.ctaButton.id -> {
                analytics.logEventWithAction("shuru_open_ad", "clicked-cta")
                popup?.id?.let { id -> UserPrefs.updatePopupHistory(id,true) }
                // Playback is paused before the deep link opens, so the video does not keep
                // playing behind the new destination.
                playerController.pausePlayback()
                adConfig?.url?.let { it1 -> DeepLinkHandler.handleDeepLink(it1) }
            }

            binding.muteUnmuteIcon.id -> {
                // Toggles between full volume and silence and swaps the icon to match the new
                // state.
                if (playerController.isMuted()) {
                    playerController.player?.volume=1f
                    binding.muteUnmuteIcon.setImageResource(R.drawable.ic_speaker)
                } else {
                    playerController.player?.volume=0f
                    binding.muteUnmuteIcon.setImageResource(R.drawable.ic_speaker_mute)
                }
            }

            binding.brandingImage.id -> {
                analytics.logEventWithAction("shuru_open_ad", "clicked-image")
                playerController.pausePlayback()
                popup?.id?.let { id -> UserPrefs.updatePopupHistory(id,true) }
                adConfig?.url?.let { it1 -> DeepLinkHandler.handleDeepLink(it1) }
            }

        }
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analytics.logEventWithAction("shuru_open_ad", "shown")
        popup = intent.getParcelableExtra("openAdConfig")
        // adConfig is derived from the popup, so a null popup turns every config-driven step below
        // into a no-op.
        adConfig = popup?.data
        Glide.get(this).requestManagerRetriever.get(this).load(adConfig?.mediaItem?.thumbnailPath)
        .into(binding.brandingImage)

        // A nullable Boolean, so only an explicit true enters the video branch.
        val isVideoAd = adConfig?.mediaItem?.isVideo()
        if(isVideoAd == true){
            binding.progressBar.makeVisible()
            binding.muteUnmuteIcon.makeVisible()
            if(playerController.isMuted()) {
                binding.muteUnmuteIcon.setImageResource(R.drawable.ic_speaker_mute)
            } else {
                binding.muteUnmuteIcon.setImageResource(R.drawable.ic_speaker)
            }
            val videoMediaItem  = adConfig?.mediaItem as VideoMediaItem
            videoMediaItem.linkData?.url?.let { url ->
                val playerView: PlayerView = binding.playerView
                // The listener is set and registered before the player is attached to the view and
                // given media.
                playerController.eventListener = AdPlayerListener(this)
                playerController.player?.addListener(playerController.playerListener)
                playerView.player = playerController.player

                val mediaItem = MediaItem.fromUri(Uri.parse(url))
                val hlsMediaSource = ProgressiveMediaSource
                    .Factory(
                        DefaultDataSource.Factory(
                            playerView.context,
                            DefaultHttpDataSource.Factory()
                        )
                    )
                    .createMediaSource(mediaItem)
                // The source is set and prepared before play, and REPEAT_MODE_ALL loops the single
                // item indefinitely.
                playerController.player?.setMediaSource(hlsMediaSource)
                playerController.player?.prepare()
                playerController.player?.play()
                playerController.player?.repeatMode = Player.REPEAT_MODE_ALL
                playerController.player?.playWhenReady = true

            }
        }

        // Null or empty CTA text leaves the button's layout text in place.
        val hasCTAText = adConfig?.ctaText?.isNotEmpty()

        if (hasCTAText == true) {
            binding.ctaButton.text = adConfig?.ctaText
        }

        // True when the title is null or empty, and in that case the view is hidden instead of
        // filled.
        val hasTitle = adConfig?.adTitle.isNullOrEmpty()
        if (hasTitle) {
            binding.title.hideView()
        }  else {
            binding.title.text = adConfig?.adTitle
        }

        val hasDescription = adConfig?.adDescription.isNullOrEmpty()
        if (hasDescription) {
            binding.description.hideView()
        } else {
            binding.description.text= adConfig?.adDescription
        }

        binding.leftArrowIV.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        binding.ctaButton.setOnClickListener(this)
        binding.muteUnmuteIcon.setOnClickListener(this)
        // Only image ads make the branding image tappable, so for other media a tap on it does
        // nothing.
        if (adConfig?.mediaItem != null && adConfig?.mediaItem?.isImage() == true) {
            binding.brandingImage.setOnClickListener(this)
        }
        // Stamps the shown time under the same key that onPause later overwrites, and marks a
        // popup as open until onDestroy marks it closed.
        AdUtils2.putCurrentTime(ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit(), "full_screen_ad_shown_time")
        CommonViewModel.markPopupIsOpen()
        ActivityStateManager.setActivityState(ResumeSource.ADS_RETURN)
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.player?.release()
        CommonViewModel.markPopupIsClosed()
    }

    override fun onPause() {
        // The paused time is written synchronously with commit, and the shown time is written
        // asynchronously with apply.
        ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putLong("activity_paused_time", System.currentTimeMillis()).commit()
        ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putLong("full_screen_ad_shown_time", System.currentTimeMillis()).apply()
        playerController.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Requests playback again after the pause done in onPause.
        playerController.player?.playWhenReady = true
    }
}
