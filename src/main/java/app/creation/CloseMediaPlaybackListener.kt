/*
 * Player callbacks that drive the overlays of a CloseMediaView: the play icon, the loading
 * spinner, the thumbnail image, the player surface, the end screen and a timed share button. All
 * state lives on the view. The listener reads its flags isCompleted, isEnded and controlsVisible,
 * and it reads and changes isLoaded and shareCountDownTimer as progress ticks arrive. An error on
 * a video that has a media origin id, with the isYTEnabled flag on, pauses the shared player and
 * restarts playback through the view.
 */
package app.creation

import app.player.AudioVideoPlayerManager
import app.player.PlaybackCallbacks
import app.share.hideView
import app.share.hideWithSlideStart
import app.share.makeVisible
import app.share.showWithSlideStart
import android.view.View
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.data.models.VideoMediaItem

class CloseMediaPlaybackListener(private val closeMediaView: CloseMediaView) : PlaybackCallbacks {
    override fun onStart() {
        if (!closeMediaView.isCompleted) {
            closeMediaView.binding.playIcon.makeVisible()
        }
        closeMediaView.binding.progress.hideView()
    }

    override fun onStop() {
        closeMediaView.binding.imageView.makeVisible()
        closeMediaView.binding.autoPlayPlayerView.hideView()
    }

    override fun setErrorState(isError: Boolean) {
        // Returns early unless the item is a video with a non-empty origin id and isYTEnabled is
        // on. The cast runs only after isVideo() has returned true. isError is not read.
        if (closeMediaView.mediaItem?.isVideo() != true || (closeMediaView.mediaItem as VideoMediaItem).findMediaOriginId()
                .isNullOrEmpty() || !FirebaseRemoteConfigUtil.isYTEnabled
        ) return
        closeMediaView.binding.youtubeIcon.hideView()
        AudioVideoPlayerManager.getInstance(closeMediaView.context).pausePlayer()
        closeMediaView.playVideo()
    }

    override fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            closeMediaView.binding.autoPlayPlayerView.makeVisible()
            // The thumbnail stays over the surface for 50 ms after the player view appears. With
            // no handler attached, the post is skipped and the image stays visible.
            closeMediaView.handler?.postDelayed({
                closeMediaView.binding.imageView.hideView()
            }, 50)
            closeMediaView.binding.playIcon.hideView()
            closeMediaView.binding.progress.hideView()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            closeMediaView.binding.playIcon.hideView()
            // An ended video keeps the spinner hidden even while loading.
            if (!closeMediaView.isEnded)
                closeMediaView.binding.progress.makeVisible()
        } else {
            closeMediaView.binding.progress.hideView()
            closeMediaView.binding.playIcon.makeVisible()
        }
    }

    override fun onEnded() {
        closeMediaView.binding.playIcon.makeVisible()
        closeMediaView.binding.progress.hideView()
        closeMediaView.binding.endScreen.makeVisible()
    }

    override fun onProgress(progressPercent: Int, currentPosition: Long?) {
        // The pending action gets every progress tick, even when the controls are hidden.
        closeMediaView.pendingAction?.onResult(progressPercent)
        if (!closeMediaView.controlsVisible) return
        // currentPosition must be non-null here. The button is gone only while both values are
        // low: 30% at position 10 hides it, but 30% at position 25 or 60% at any position shows
        // it.
        if (progressPercent < 50 && currentPosition!! < 20) {
            closeMediaView.binding.shareButton.visibility = View.GONE
        } else {
            // isLoaded lets the slide-in run once per view. The check after it is then always
            // true, so the label is also set on that same tick.
            if (!closeMediaView.isLoaded) {
                closeMediaView.isLoaded = true
                showWithSlideStart(closeMediaView.binding.shareButton, closeMediaView)
            }
            if (closeMediaView.isLoaded) {
                closeMediaView.binding.shareButton.text =
                    "${closeMediaView.resources.getString(R.string.share)} ${closeMediaView.shareCountDownTimer}"
                // The label shows the share string and the count before the decrement. A timer of
                // 3 shows 3, 2, 1 and then 0 over four ticks. From then on, each tick slides the
                // button out again.
                if (closeMediaView.shareCountDownTimer > 0) {
                    closeMediaView.shareCountDownTimer--
                } else {
                    hideWithSlideStart(closeMediaView.binding.shareButton, closeMediaView)
                }
            }
        }
    }
}
