package app.creation

import app.player.AudioVideoPlayerManager
import app.player.PlaybackCallbacks
import app.share.UiUtils
import android.view.View
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.data.models.VideoMediaItem

/**
 * Maps player callbacks onto the play icon, progress, thumbnail, end screen and share button.
 */
class CloseMediaPlaybackListener(private val closeMediaView: CloseMediaView) : PlaybackCallbacks {
    override fun onStart() {
        if (!closeMediaView.isCompleted) {
            UiUtils.makeVisible(closeMediaView.binding.playIcon)
        }
        UiUtils.hideView(closeMediaView.binding.progress)
    }

    override fun onStop() {
        UiUtils.makeVisible(closeMediaView.binding.imageView)
        UiUtils.hideView(closeMediaView.binding.autoPlayPlayerView)
    }

    override fun setErrorState(isError: Boolean) {
        // Acts only for video items that have a media origin id while the YT remote flag is on.
        // Any other error is ignored.
        if (closeMediaView.mediaItem?.isVideo() != true || (closeMediaView.mediaItem as VideoMediaItem).findMediaOriginId()
                .isNullOrEmpty() || !FirebaseRemoteConfigUtil.isYTEnabled()
        ) return
        UiUtils.hideView(closeMediaView.binding.youtubeIcon)
        AudioVideoPlayerManager.getInstance(closeMediaView.context).pausePlayer()
        closeMediaView.playVideo()
    }

    override fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            UiUtils.makeVisible(closeMediaView.binding.autoPlayPlayerView)
            // The thumbnail stays for 50 ms after the player view appears. This step is skipped if
            // the view has no handler.
            closeMediaView.handler?.postDelayed({
                UiUtils.hideView(closeMediaView.binding.imageView)
            }, 50)
            UiUtils.hideView(closeMediaView.binding.playIcon)
            UiUtils.hideView(closeMediaView.binding.progress)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            UiUtils.hideView(closeMediaView.binding.playIcon)
            // Once playback has ended, loading never brings the spinner back.
            if (!closeMediaView.isEnded)
                UiUtils.makeVisible(closeMediaView.binding.progress)
        } else {
            UiUtils.hideView(closeMediaView.binding.progress)
            UiUtils.makeVisible(closeMediaView.binding.playIcon)
        }
    }

    override fun onEnded() {
        UiUtils.makeVisible(closeMediaView.binding.playIcon)
        UiUtils.hideView(closeMediaView.binding.progress)
        UiUtils.makeVisible(closeMediaView.binding.endScreen)
    }

    override fun onProgress(progressPercent: Int, currentPosition: Long?) {
        closeMediaView.pendingAction?.onResult(progressPercent)
        if (!closeMediaView.controlsVisible) return
        // When progress is under 50, currentPosition must be non-null, or !! throws.
        if (progressPercent < 50 && currentPosition!! < 20) {
            closeMediaView.binding.shareButton.visibility = View.GONE
        } else {
            // isLoaded limits the slide-in to the first qualifying tick.
            if (!closeMediaView.isLoaded) {
                closeMediaView.isLoaded = true
                UiUtils.showWithSlideStart(closeMediaView.binding.shareButton, closeMediaView)
            }
            if (closeMediaView.isLoaded) {
                closeMediaView.binding.shareButton.text =
                    "${closeMediaView.resources.getString(R.string.share)} ${closeMediaView.shareCountDownTimer}"
                // Decrements once per progress tick. At 0 the label reads 0 and the button slides
                // out.
                if (closeMediaView.shareCountDownTimer > 0) {
                    closeMediaView.shareCountDownTimer--
                } else {
                    UiUtils.hideWithSlideStart(closeMediaView.binding.shareButton, closeMediaView)
                }
            }
        }
    }
}
