package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.UserDetailViewFactory
import com.android.zero.feed.data.models.User

/**
 * The user's name block, drawn by the classic CustomUserDetail view that UserDetailViewFactory
 * builds. The view is built once per user.
 */
@Composable
fun UserDetail(user: User) {
    AndroidView(factory = remember(user) { UserDetailViewFactory(user) })
}
