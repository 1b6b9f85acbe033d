/*
 * Switches the edit-profile screen between loading and idle. While the value is true, the loader
 * shows and the save button is disabled and removed from layout; false or null hides the loader
 * and restores the button.
 */
package app.profile

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class LoadingStateObserver(private val profileFragment: EditProfileFragment) : Observer<Boolean?> {

    override fun onChanged(isLoading: Boolean?) {
        if (isLoading == true) {
            profileFragment.binding.loader.isVisible = true
            profileFragment.binding.saveButton.isEnabled = false
            profileFragment.binding.saveButton.isGone = true
        } else {
            profileFragment.binding.loader.isVisible = false
            profileFragment.binding.saveButton.isEnabled = true
            profileFragment.binding.saveButton.isGone = false
        }
    }

}
