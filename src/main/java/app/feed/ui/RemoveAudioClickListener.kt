package app.feed.ui

import android.view.View
import app.profile.EditProfileFragment
import app.share.hideView
import app.share.makeVisible

/**
 * Click listener whose kind picks the action. Kind 1: the edit-profile screen's remove control of
 * the audio introduction stops the intro, puts the recorder back in its place and saves the
 * profile with no audio items.
 */
class RemoveAudioClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = target as EditProfileFragment
                fragment.binding.playerView.player?.stop()
                fragment.binding.playerView.hide()
                fragment.binding.durationText.hideView()
                fragment.binding.audioRecorder.makeVisible()
                fragment.viewModel.updateProfileData(
                    fragment.buildUpdateRequest(false, false).copy(audioMediaItems = arrayListOf())
                )
            }
        }
    }
}
