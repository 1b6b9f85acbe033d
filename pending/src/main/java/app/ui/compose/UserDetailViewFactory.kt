package app.ui.compose

import android.content.Context
import com.android.zero.common.views.CustomUserDetail
import com.android.zero.feed.data.models.User

/**
 * Factory for `AndroidView`.
 */
class UserDetailViewFactory(
    private val user: User,
) : Function1<Context, CustomUserDetail> {
    /**
     * Each call builds a new view bound to `user`, with the message button hidden and the follow
     * button shown.
     */
    override fun invoke(context: Context): CustomUserDetail =
        CustomUserDetail(context).apply {
                bindUser(user, showMessageButton = false, shouldShowFollowButton = true)
            }
}
