/*
 * Updates the open-app ad screen's views from player events. An error hides the progress bar, and
 * the start of playback shows the player and hides the progress bar and branding image.
 */
package ad.openapp

import app.player.PlayerStateListener
import app.share.hideView
import app.share.makeInvisible
import app.share.makeVisible
import com.android.zero.ui.customadd.OpenAppAdActivity

class AdPlayerListener(val activity: OpenAppAdActivity): PlayerStateListener {
    override fun onError(e: Exception) {
        activity.binding.progressBar.hideView()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying){
            activity.binding.playerView.makeVisible()
            activity.binding.progressBar.hideView()
            activity.binding.brandingImage.makeInvisible()
        }
    }
}
