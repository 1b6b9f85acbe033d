/*
 * Builds the PendingIntent that a notification opens when tapped, from the message map that
 * subclasses pass in. A Normal type sends the tap to DeeplinkActivity, with the deep link and
 * source flags from the map copied in as extras. A MediaDownload type opens its own uri and type
 * with a plain ACTION_VIEW intent. The two dispatcher overrides only forward to their defaults.
 */
package app.notification.handler

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.notification.StatusBarNotification
import androidx.annotation.RequiresApi
import app.share.longToNumber
import com.android.zero.common.notification.data.GeneralNotificationTypes
import com.android.zero.onboard.ui.DeeplinkActivity
import dispatcher.NotificationDispatcher

abstract class BaseNotification(
    private val data: Map<String, String>,
    private val notificationType: GeneralNotificationTypes = GeneralNotificationTypes.Normal
) :
    NotificationDispatcher {

    /**
     * Forwards to the NotificationDispatcher default and marks it as needing API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun getActiveNotifications(manager: NotificationManager): List<StatusBarNotification> =
        super.getActiveNotifications(manager)

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createNotificationChannel(context: Context) = super.createNotificationChannel(context)

    fun createContentIntent(context: Context): PendingIntent {
        lateinit var contentIntent: PendingIntent
        when (notificationType) {
            GeneralNotificationTypes.Normal -> {
                // This time-derived id is both the PendingIntent request code and, further down,
                // the intent's type, so each tap target is distinct.
                val notiId =
                    System.currentTimeMillis().longToNumber().nextInt()

                // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
                // alone.
                val compatFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                val myIntent = Intent(context, DeeplinkActivity::class.java)
                myIntent.action = Intent.ACTION_VIEW
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                myIntent.putExtra("deep_link", data["deep_link"])
                // The deep_link extra is always put, even when it is null, but the data URI is set
                // only when the link is non-empty.
                if (!data["deep_link"].isNullOrEmpty()) {
                    myIntent.data = Uri.parse(data["deep_link"])
                }

                if (data["notificationSource"] == "localResumeNotification") {
                    myIntent.putExtra("resume_notification", true)
                }

                // Example: a local resume source gets both resume_notification and
                // from_notification, while pullNotification gets only pull_notification.
                if (data["notificationSource"] == "pullNotification") {
                    myIntent.putExtra("pull_notification", true)
                } else {
                    myIntent.putExtra("from_notification", true)
                }
                if (data["notification_type"] != null) {
                    myIntent.putExtra("type", data["notification_type"])
                }

                // Intent.filterEquals compares data and type, so using the id as the type keeps
                // this PendingIntent from matching another notification's; the existing data URI,
                // possibly null, is kept.
                myIntent.setDataAndType(myIntent.data, notiId.toString())

                contentIntent = PendingIntent.getActivity(context, notiId, myIntent, compatFlags)

            }
            is GeneralNotificationTypes.MediaDownload -> {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(
                    notificationType.uri,
                    notificationType.type
                )
                // Request code 0 with FLAG_UPDATE_CURRENT means intents with the same uri and type
                // share one PendingIntent.
                contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        return contentIntent
    }

}
