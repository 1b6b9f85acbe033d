/*
 * Shows the result of saving the profile on the edit screen. Loading shows the loader. Success
 * stores the returned user, restores the save button, leaves the screen when isUploading is set,
 * publishes the user id and logs profiled_edited. Error restores the button and shows a retry
 * toast.
 */
package app.profile

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.helpers.showToast
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.User
import com.android.zero.profile.ProfileUpdateViewModel

class ProfileUpdateObserver(private val profileFragment: EditProfileFragment) :
    Observer<Resource<User>?> {
    override fun onChanged(response: Resource<User>?) {
        when (response?.status) {
            Resource.Status.LOADING -> {
                profileFragment.binding.loader.isVisible = true
            }

            Resource.Status.SUCCESS -> {
                // With no data, the fragment keeps its earlier user, so the id posted below comes
                // from that user.
                response?.data?.let {
                    UserPrefs.saveUser(profileFragment.requireContext(), it)
                    profileFragment.user = it
                }
                profileFragment.binding.loader.isVisible = false
                profileFragment.binding.saveButton.isEnabled = true
                profileFragment.binding.saveButton.isGone = false
                if (profileFragment.isUploading) {
                    // onBackPressed does not end this method, so the id is still posted and the
                    // event still logged afterwards.
                    profileFragment.requireActivity().onBackPressed()
                }
                // postValue delivers the id on the main thread asynchronously, so observers
                // receive it after this method returns.
                ProfileUpdateViewModel.userId.postValue(
                    profileFragment.user?.userId
                )
                profileFragment.eventTracker.logEvent("profiled_edited")
            }

            Resource.Status.ERROR -> {
                profileFragment.binding.loader.isVisible = false
                profileFragment.binding.saveButton.isEnabled = true
                profileFragment.binding.saveButton.isGone = false
                profileFragment.context?.let { context ->
                    context.showToast(profileFragment.getString(R.string.retry_updating_profile))
                }
            }
            // A null value carries no status and changes nothing.
            null -> {}
        }
    }
}
