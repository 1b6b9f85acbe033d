/*
 * Watches a stream of user IDs and, only when the posted ID matches the bound user, removes that
 * user's row from the adapter's shared list and redraws every row.
 */
package adapters

import androidx.lifecycle.Observer
import com.android.zero.feed.data.models.User

// Removes the user from the adapter's list when their ID is posted
class BlockedUserObserver(
    private val user: User,
    private val adapter:UserListAdapter
    ):Observer<String?> {
    override fun onChanged(t: String?) {
        if (user.userId == t) {
            var userIndex = -1
            // The last matching index wins; if nothing matches, -1 is kept and nothing is removed.
            adapter.users.forEachIndexed { index, user ->
                if(user.userId == t) userIndex = index
            }
            if(userIndex != -1){
                adapter.users.removeAt(userIndex)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
