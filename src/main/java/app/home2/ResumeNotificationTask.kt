/*
 * Timer task that, when it runs while the app is in the background, shows a notification built
 * from its payload. It then records the last visited post and logs an event.
 */
package app.home2

import app.notification.handler.CustomNotification
import app.notification.handler.GenericNotification
import dispatcher.NotificationDispatcher.Companion.show
import com.android.zero.HomeActivity
import com.android.zero.viewmodels.CommonViewModel
import java.util.TimerTask

class ResumeNotificationTask(private val data : Map<String, String>?, private val activity:HomeActivity) : TimerTask() {
    override fun run() {
        // In the foreground it returns at once, so nothing is shown, recorded or logged.
        if (CommonViewModel.isAppInBg.not()) {
            return
        }
        data?.let {
            // If building or showing a custom notification throws, it falls back to a generic one
            // from the same data.
            if (it["ty"] == "custom_notification") {
                try {
                    val customNotification = CustomNotification(it)
                    customNotification.show(activity)
                } catch (e: Exception) {
                    val notification = GenericNotification(it)
                    notification.show(activity)
                }
            } else {
                val notification = GenericNotification(it)
                notification.show(activity)
            }

            // Moves the pending post's id into lastVisitId and clears the post, so a later run
            // records null unless a new post is set first.
            CommonViewModel.lastVisitId = CommonViewModel.lastVisitPost?.mediaPostWidgetDataConfig?.id
            CommonViewModel.lastVisitPost = null
            activity.analytics.logEvent("resume_noti_posted")
        }
    }
}
