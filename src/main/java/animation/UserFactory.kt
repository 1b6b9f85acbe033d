/*
 * Builds an anonymous User from stored preferences. It falls back to a guest id when no uid is
 * stored, and to a random name when the stored name is empty.
 */
package animation

import android.content.Context
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User

object UserFactory {

    fun buildUser(
        context: Context = ApplicationContext.context
    ): User {
        val userIdValue: String = UserPrefs.getUid(context)
            ?: UserPrefs.getOrCreateGuestId(context)
        val userNameValue: String =
            UserPrefs.getUserName(context)
                .ifEmpty { UserPrefs.getRandomName() }
        return User(
            isAnon = true,
            name = userNameValue,
            userId = userIdValue,
            null
        )
    }
}
