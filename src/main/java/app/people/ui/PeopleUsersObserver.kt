/*
 * Refills the fragment's user lists from each emitted Users value and picks the tab's next state:
 * an empty result shows a sync screen or dismisses, and anything else accepts.
 */
package app.people.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.android.zero.R
import com.android.zero.people.PeopleTabFragment
import com.android.zero.people.model.Users
import app.locationpicker.SyncContactFragment

/**
 * Observer for [Users] from the view-model. Refills the fragment's user lists and
 * may show [SyncContactFragment] when no users are returned.
 */
class PeopleUsersObserver(private val fragment: PeopleTabFragment) : Observer<Users?> {
    override fun onChanged(users: Users?) {
        Log.d("TAG", "setUpObserver: $users")
        // Both lists are cleared first, so a null value leaves them empty.
        fragment.closeAppUsers.clear()
        fragment.nonCloseAppUsers.clear()
        users?.let {
            fragment.closeAppUsers.addAll(it.closeAppUsers)
            fragment.closeAppUsers.addAll(it.nonCloseAppUsers)
            // nonCloseAppUsers ends up holding the same combined entries as closeAppUsers.
            fragment.nonCloseAppUsers.addAll(fragment.closeAppUsers)
            fragment.adapter.notifyDataSetChanged()
        }
        // Only a non-null value with both groups empty counts as empty, and a null value reaches
        // onAccept below.
        if (users != null && users.closeAppUsers?.isEmpty() == true && users.nonCloseAppUsers.isEmpty()) {
            if (!fragment.suggFlag) {
                fragment.binding.errorContainer.visibility = View.VISIBLE
                // The callback reloads users and hides this container once syncing finishes.
                fragment.childFragmentManager.beginTransaction()
                    .replace(
                        R.id.flError,
                        SyncContactFragment.newInstance(PeopleTabRefreshCallback(fragment), false)
                    )
                    .commit()
            } else {
                fragment.listener?.onDismiss()
            }
        } else {
            fragment.listener?.onAccept()
        }
    }
}
