/*
 * Stores incoming push data as a notification row keyed by the post id found in its deep link.
 * addNotification extracts that id, drops four listed notification types, skips ids already
 * stored, and inserts a row stamped with the current minute. Any exception, such as a non-numeric
 * notiId, is reported and swallowed.
 */
package app.notifications

import android.content.Context
import app.helpers.reportException
import com.android.zero.database.ShuruRoomDB
import com.android.zero.database.models.PostedNotification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class NotificationDbHelper {

    suspend fun addNotification(context: Context, data: Map<String, String>) {
        try {
            val deepLink = data["deep_link"] ?: ""
            // Example: "x?a=1&id=42&b=2" gives 42; a link with no id parameter gives null, so
            // nothing is stored.
            val regex = Pattern.compile("[?&]id=([^&]+)")
            val matcher = regex.matcher(deepLink)
            val postID = if (matcher.find()) matcher.group(1) else null

            if (postID != null) {
                val notificationType = data["notification_type"]
                if (notificationType == "create_post_notification_v2" ||
                    notificationType == "react_on_post_notification" ||
                    notificationType == "profile_visit_notification" ||
                    notificationType == "mediaStyle") {
                    return
                }

                val dao = ShuruRoomDB.getDatabase(context).getPostedNotificationDao()
                val existingNotification = dao.getNotificationById(postID)

                // Only the first notification per post id is kept; later duplicates are ignored.
                if (existingNotification == null) {
                    val notiId = data["notiId"]
                    if (notiId != null) {
                        val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date())
                        val postedNotification = PostedNotification(postID, dateStr, notiId.toInt())
                        postedNotification.setRemoteMessageFromMap(data)
                        dao.insert(postedNotification)
                    }
                }
            }
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
