package controls

import android.view.View
import androidx.fragment.app.Fragment
import app.player.AudioVideoPlayerManager

/**
 * The pause control of a screen's audio preview (kind 1: PostFragmentV2's recorded audio, EditProfileFragment's intro): pauses
 * the shared player. The play control beside it is app.share.MultiClickListener.
 */
class PauseClickListener(private val owner: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AudioVideoPlayerManager.getInstance(owner.requireContext()).pausePlayer()
    }
}
