/*
 * Draws a UserItem for the first user in the list. A null or empty list draws nothing.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.android.zero.customview.data.LeaderBoardUser

class LeaderBoardTopUserItem(
    private val users: List<LeaderBoardUser>?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        users?.firstOrNull()?.let { user ->
            UserItem(user)
        }
    }
}
