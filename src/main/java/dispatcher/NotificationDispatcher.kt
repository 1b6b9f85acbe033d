package dispatcher

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.annotation.RequiresApi

/**
 * A notification that can build and post itself (GenericNotification, CustomNotification,
 * StickyNotification, the call notifications ...). Implementations do the building in
 * generateNotification and call the base first; the companion posts one from anywhere.
 */
interface NotificationDispatcher {

    /**
     * Base step of every notification: runs [postPublish], the hook handed in by whoever posts
     * it. Implementations then build and post their notification.
     */
    fun generateNotification(context: Context, postPublish: () -> Unit) {
        postPublish()
    }

    /** The app's notifications now in the status bar. */
    @RequiresApi(Build.VERSION_CODES.M)
    fun getActiveNotifications(manager: NotificationManager): List<StatusBarNotification> {
        return manager.activeNotifications.toList()
    }

    /** Implementations that use their own channel create it here; the base has none. */
    fun createNotificationChannel(context: Context) {}

    /** Implementations that keep a notification up (sticky, calls) take it down here. */
    @RequiresApi(Build.VERSION_CODES.M)
    fun removeNotification(context: Context) {}

    @RequiresApi(Build.VERSION_CODES.M)
    fun dismissNotification(context: Context) {}

    companion object {
        /** Builds and posts [notification]; nothing else has to happen after it is posted. */
        fun dispatch(notification: NotificationDispatcher, context: Context) {
            notification.generateNotification(context) {}
        }

        /** Same as [dispatch]; the push service hands each incoming message's notification here. */
        fun handler(notification: NotificationDispatcher, context: Context) {
            dispatch(notification, context)
        }

        fun notify(notification: NotificationDispatcher, context: Context) {
            dispatch(notification, context)
        }

        fun NotificationDispatcher.show(context: Context) {
            dispatch(this, context)
        }
    }
}
