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
     * Each call builds a new view bound to `user`. CustomUserDetail has no message or follow
     * button, so only the user is bound.
     */
    override fun invoke(context: Context): CustomUserDetail =
        CustomUserDetail(context).apply {
                bindUser(user)
            }
}
