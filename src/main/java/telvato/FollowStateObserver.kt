/*
 * Refreshes a follow button when a follow update names its user, skipping buttons whose visibility
 * is GONE; refreshUi always receives false here.
 */
package telvato

import android.view.View
import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.User
import com.android.zero.follow_connect.FollowCustomView

class FollowStateObserver(
    private val user: User,
    private val connectButton: FollowCustomView
) : Observer<FollowObserverData> {
    override fun onChanged(t: FollowObserverData) {
        if (user.userId == t.id && connectButton.visibility != View.GONE) {
            connectButton.refreshUi(false)
        }
    }
}
