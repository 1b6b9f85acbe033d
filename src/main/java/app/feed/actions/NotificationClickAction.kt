/*
 * When invoked, logs a notification-icon click event carrying the stored login flag as text (false
 * when unset). It then opens the notifications screen through the deep-link handler.
 */
package app.feed.actions

import android.content.Context
import app.permission.DeepLinkHandler
import app.share.EventTracker

class NotificationClickAction (private val notificationFragment: ProfileCardView): () -> Unit {
    override fun invoke() {
        val pref = notificationFragment.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)

        EventTracker.trackEventWithData("noti_icon_clicked", pref.getBoolean("PREF_IS_USER_LOGIN", false).toString(), false)
        DeepLinkHandler
            .handleDeepLink("https://app.example/notifications")
    }
}
