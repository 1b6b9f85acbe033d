package app.feed.ui

import android.view.View
import app.profile.EditProfileFragment

/**
 * Click listener whose kind picks the action. Kind 1: the edit-profile screen's save control sends
 * the form; isUploading makes ProfileUpdateObserver leave the screen once the save succeeds.
 */
class SaveProfileClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = target as EditProfileFragment
                fragment.isUploading = true
                fragment.viewModel.updateProfileData(fragment.buildUpdateRequest(false, false))
            }
        }
    }
}
