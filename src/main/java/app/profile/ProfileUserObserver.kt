/*
 * For each user emission, this hides the company text, renders the profile, and only then stores
 * the user on the fragment.
 */
package app.profile

import android.view.View
import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.User
import com.android.zero.profile.ProfileFragment

class ProfileUserObserver(
    private val fragment: ProfileFragment
) : Observer<User> {

    override fun onChanged(user: User) {
        fragment.binding.companyText.visibility = View.GONE
        fragment.onProfileResponseReceived(user)
        fragment.user = user
    }
}
