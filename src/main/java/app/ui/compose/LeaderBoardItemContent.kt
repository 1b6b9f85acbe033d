/*
 * Renders one leaderboard row from a list of users.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.android.zero.customview.data.LeaderBoardUser

@Composable
fun LazyItemScope.LeaderBoardItemContent(leaderBoardUsers: List<LeaderBoardUser>?) {
    // Index 1 is the second entry, so a null list or one with fewer than two users renders
    // nothing.
    val user1 = leaderBoardUsers?.getOrNull(1)
    user1?.let { UserItem(leaderBoardUser = it) }
}
