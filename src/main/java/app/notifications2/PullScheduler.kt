package app.notifications2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

/**
 * The alarm path of the notification pull (PullExecutor.ALARM), beside the sync adapter and the
 * WorkManager job: a repeating inexact alarm, every pullNotificationRepeatInterval, that wakes
 * PullAlarmReceiver. HomeActivity sets it on start.
 */
object PullScheduler {

    /**
     * An alarm already set is kept (its timing is not reset) unless force is true.
     */
    fun schedule(context: Context, force: Boolean) {
        val intent = Intent(context, PullAlarmReceiver::class.java)
        val existing = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (existing != null && !force) return
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val interval = FirebaseRemoteConfigUtil.pullNotificationRepeatInterval
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setInexactRepeating(
            AlarmManager.RTC, System.currentTimeMillis() + interval, interval, pendingIntent
        )
    }
}
