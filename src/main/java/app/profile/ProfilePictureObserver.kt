/*
 * Logs dp_added for each new picture URL and sends buildUpdateRequest(true, false) to the view
 * model to save the profile.
 */
package app.profile

import androidx.lifecycle.Observer

class ProfilePictureObserver(private val profileFragment: EditProfileFragment) : Observer<String> {
    override fun onChanged(imageUrl: String) {
        profileFragment.eventTracker.logEvent("dp_added")
        profileFragment.viewModel.updateProfileData(profileFragment.buildUpdateRequest(true, false))
    }
}
