/*
 * Puts a locally built comment at the top of a shared comment list so it appears at once. It calls
 * onDone first, reads the saved user, then assigns a new list to the state so its readers
 * recompose.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import app.vaccination.states.GsonHelper
import animation.UserFactory

suspend fun FeedCardV2CommentCoroutine(
    onDone: () -> Unit,
    text: String?,
    comments: MutableState<List<WidgetDataConfig>>
) {
    onDone()
    // Current epoch milliseconds as text serve as the id, so two comments made in the same
    // millisecond share one id.
    val commentId = System.currentTimeMillis().toString()
    val appContext = ApplicationContext.context
    val userPref =
        appContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("user_object", "")
    // A missing or empty preference gives null, and the comment then takes its user from
    // UserFactory.buildUser.
    val currentUser = if (userPref.isNullOrEmpty()) null else
        GsonHelper
            .fromJson(userPref, User::class.java)
    comments.value = listOf(
        CommentWidgetDataConfig(
            id = commentId,
            type = "comment",
            created = appContext.getString(R.string.moments_ago),
            userData = currentUser ?: UserFactory.buildUser(),
            text = text,
            mediaItems = null
        )
    ) + comments.value
}
