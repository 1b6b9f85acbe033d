package app.notification

import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ResumeNotificationListener : NotificationListenerService() {

    override fun onListenerConnected() {
        super.onListenerConnected()
    }

    /**
     * A one-time password (a 6-digit code) in a posted notification's text goes to the vaccine
     * booking page (BookVaccinationActivity) as the local broadcast "custom-event-name", extra OTP_CODE.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val text = sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        val otp = Regex("\\b\\d{6}\\b").find(text)?.value ?: return
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("custom-event-name").putExtra("OTP_CODE", otp))
    }

    companion object {
        /**
         * Starts with zero permits, so acquire blocks until something calls release.
         */
        private val semaphore = java.util.concurrent.Semaphore(0)
    }
}
