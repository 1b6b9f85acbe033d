package app.people.ui

import android.view.View
import com.android.zero.people.PeopleTabFragment
import app.locationpicker.SyncContactFragment

/**
 * Callback passed to [SyncContactFragment] — reloads the user list and hides
 * the error container of the people tab.
 */
class PeopleTabRefreshCallback(private val fragment: PeopleTabFragment) : SyncContactFragment.SyncCallback {
    override fun onSyncDone() {
        // Reload the users once syncing finishes.
        fragment.loadUsers(false)
        // Hide the container that PeopleUsersObserver shows when no users arrive.
        fragment.binding.errorContainer.visibility = View.GONE
    }
}
