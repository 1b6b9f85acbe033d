/*
 * Runs as a suspend block that shows a locally built comment at the top of a Compose list. It
 * calls onDone first. It then builds a CommentWidgetDataConfig whose id is the current time in
 * milliseconds, whose text comes from feedId and whose author is the stored user. The scope
 * argument is not used.
 */
package app.ui.compose

import android.content.Context
import animation.UserFactory
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import kotlinx.coroutines.CoroutineScope

internal class CommentSeedLambda(
    private val onDone: () -> Unit,
    private val feedId: String,
    private val commentsState: androidx.compose.runtime.MutableState<List<WidgetDataConfig>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDone()
        val id = System.currentTimeMillis().toString()
        val prefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val json = prefs.getString("user_object", "")
        // A null or empty value both mean no saved user, so the author falls back to
        // UserFactory.buildUser().
        val user = if (json.isNullOrEmpty()) {
            null
        } else {
            GsonHelper.fromJson(json, User::class.java)
        }
        val author = user ?: UserFactory.buildUser()

        val newComment = CommentWidgetDataConfig(
            id = id,
            type = "comment",
            created = ApplicationContext.context.getString(R.string.moments_ago),
            userData = author,
            text = feedId,
            mediaItems = null
        )
        // Assigning a new list, with the new comment first, is what notifies Compose to recompose.
        commentsState.value = listOf(newComment).plus(commentsState.value)
    }
}
