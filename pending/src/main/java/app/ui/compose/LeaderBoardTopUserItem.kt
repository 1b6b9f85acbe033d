package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.android.zero.customview.data.LeaderBoardUser

class LeaderBoardTopUserItem(
    private val users: List<LeaderBoardUser>?,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Only the first user is shown; a null list or a null first entry draws nothing.
        users?.get(0)?.let { user ->
            UserItem(user, composer, 0x8)
        }
    }
}
