/*
 * Observes the IDs of changed users. When an ID matches the stored current user, it reloads that
 * user into the profile card and rebinds it; other IDs, or no stored user, leave the card
 * untouched.
 */
package app.feed.actions

import androidx.lifecycle.Observer
import app.share.UserPrefs

class UserChangeObserver(private val notificationFragment: ProfileCardView): Observer<String> {
    override fun onChanged(value: String) {
        val changedUserId = value
        val currentUser = UserPrefs.getUser()
        if (currentUser?.userId == changedUserId) {
            notificationFragment.user = UserPrefs.getUser()
            notificationFragment.bindUser()
        }
    }
}
