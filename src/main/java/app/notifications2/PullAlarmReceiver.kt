package app.notifications2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Woken by PullScheduler's alarm: runs the notification pull. The pull runs on its own scope.
 */
class PullAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationPullScheduler.performScheduledTask(PullExecutor.ALARM)
    }
}
