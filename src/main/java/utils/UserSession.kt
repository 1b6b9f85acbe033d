package utils

import android.content.Context
import app.share.UserPrefs

/**
 * The signed-in user's session data as shown on screen.
 */
object UserSession {
    /**
     * Name of the first label assigned to the stored user that is marked to be shown, or an empty
     * string when there is none.
     */
    fun getUserLabel(context: Context): String =
        UserPrefs.getUser()?.userLabels?.firstOrNull { it?.show == true }?.labelName ?: ""
}
