package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import com.android.zero.R
import app.vaccination.states.GsonHelper
import animation.UserFactory
import kotlinx.coroutines.delay

/**
 * Action to add a comment locally to the widget list.
 *
 * Waits one second, prepends the new comment to the widget list
 * and increments the comment count.
 *
 * @param cardId The text of the comment (callers pass the typed text).
 * @param replyCount The state of the comment count.
 * @param widgetList The state of the widget list to prepend the comment to.
 */
suspend fun AddLocalCommentAction(cardId: String, replyCount: MutableState<Int?>, widgetList: MutableState<List<WidgetDataConfig>>) {
    // Waits one second before the comment appears.
    delay(1000)
    val newComment = CommentWidgetDataConfig(
        id = System.currentTimeMillis().toString(),
        type = "comment",
        created = ApplicationContext.context.getString(R.string.moments_ago),
        userData = run {
            val sp = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            // A missing or empty stored user yields null, so the built fallback user below is
            // used.
            val user = sp.getString("user_object", "").let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson(it, User::class.java)
                }
            }
            user ?: UserFactory.buildUser()
        },
        text = cardId,
        mediaItems = null
    )
    // Prepends, so the new comment shows first; assigning a new list replaces the state value.
    widgetList.value = listOf(newComment) + widgetList.value
    // A null count stays null rather than becoming 1.
    replyCount.value = replyCount.value?.plus(1)
}
