package app.notification

import android.service.notification.NotificationListenerService

class ResumeNotificationListener : NotificationListenerService() {

    override fun onListenerConnected() {
        super.onListenerConnected()
    }

    companion object {
        /**
         * Starts with zero permits, so acquire blocks until something calls release.
         */
        private val semaphore = java.util.concurrent.Semaphore(0)
    }
}
