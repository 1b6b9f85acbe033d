package ad.openapp

import app.player.PlayerStateListener
import app.share.ViewUtils
import com.android.zero.ui.customadd.OpenAppAdActivity

class AdPlayerListener(val activity: OpenAppAdActivity): PlayerStateListener {
    /**
     * On error only the spinner is hidden, and the branding image stays shown.
     */
    override fun onError(e: Exception) {
        ViewUtils.hideView(activity.binding.progressBar)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // A pause changes nothing, so the player stays visible once it has started.
        if (isPlaying){
            ViewUtils.makeVisible(activity.binding.playerView)
            ViewUtils.hideView(activity.binding.progressBar)
            ViewUtils.makeInvisible(activity.binding.brandingImage)
        }
    }
}
