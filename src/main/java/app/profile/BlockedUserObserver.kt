/*
 * When an emitted id matches the profile being shown, this clears that user's blocked flag and
 * re-renders the profile through the fragment's response handler.
 */
package app.profile

import androidx.lifecycle.Observer
import com.android.zero.profile.ProfileFragment

class BlockedUserObserver(
    private val fragment: ProfileFragment
) : Observer<String?> {

    override fun onChanged(blockedUserId: String?) {
        if (blockedUserId != null && fragment.user?.userId == blockedUserId) {
            fragment.user!!.isBlocked = false
            fragment.onProfileResponseReceived(fragment.user)
        }
    }
}
