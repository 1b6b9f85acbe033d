/*
 * Adds a locally built comment to a post's widget list after a one-second delay. It reads the
 * current user from the stored preference JSON, or builds one from UserFactory when nothing is
 * stored, then puts the new comment first in the list and increments the shared comment count.
 * Both MutableState holders belong to the caller, and submit writes them from whatever coroutine
 * runs it.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import animation.UserFactory
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.delay

class CommentSubmitJob(
    private val postId: String,
    private val commentCount: MutableState<Int?>,
    private val widgets: MutableState<List<WidgetDataConfig>>
) {

    suspend fun submit() {
        delay(1000)

        // The id is the current epoch time in milliseconds as a string, so two submits within the
        // same millisecond get equal ids.
        val newId = System.currentTimeMillis().toString()

        val prefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val userJson = prefs.getString("user_object", "")
        // A missing or empty stored value gives a null user, which the fallback below replaces.
        val user = if (userJson.isNullOrEmpty()) {
            null
        } else {
            GsonHelper.fromJson(userJson, User::class.java)
        }
        val currentUser = user ?: UserFactory.buildUser()

        val newComment = CommentWidgetDataConfig(
            created = ApplicationContext.context.getString(R.string.moments_ago),
            id = newId,
            type = "comment",
            userData = currentUser,
            text = postId,
            mediaItems = null
        )
        // A new list is assigned instead of changing the old one in place, so the state sees a
        // different value and its readers recompose.
        widgets.value = widgets.value.toMutableList().apply {
            add(0, newComment)
        }
        // A null count stays null; only a known count is incremented, for example 4 becomes 5.
        commentCount.value = commentCount.value?.plus(1)
    }
}
