/*
 * When the emitted id, the shown user and the saved user all match, this reloads the user from
 * prefs and rebuilds the fragment UI.
 */
package app.profile

import androidx.lifecycle.Observer
import app.share.UserPrefs
import com.android.zero.profile.ProfileFragment

class CurrentUserIdObserver(
    private val fragment: ProfileFragment
) : Observer<String> {

    override fun onChanged(userId: String) {
        if (fragment.user?.userId == userId && UserPrefs.getUser()?.userId == fragment.user?.userId) {
            fragment.user = UserPrefs.getUser()
            fragment.initUI()
        }
    }
}
