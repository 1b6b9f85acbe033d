/*
 * Draws a single leaderboard row as a UserItem, but only for list indexes above 1.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.android.zero.customview.data.LeaderBoardUser

class LeaderBoardUserItem(
    private val users: List<LeaderBoardUser>?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The first two entries are rendered elsewhere
        if (index > 1) {
            // The index must be below the list size, because get is called without a bounds check.
            // A null users list draws nothing.
            users?.get(index)?.let { user -> UserItem(leaderBoardUser = user) }
        }
    }
}
