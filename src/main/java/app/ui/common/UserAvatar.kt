package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.StoryUserImageFactory
import com.android.zero.feed.data.models.User

/**
 * The user's story-style profile image, drawn by the classic view that StoryUserImageFactory
 * builds. The view is built once per user.
 */
@Composable
fun UserAvatar(user: User) {
    AndroidView(factory = remember(user) { StoryUserImageFactory(user) })
}
