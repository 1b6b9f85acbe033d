/*
 * Context helpers for the app's notifications. They read the IDs of active notifications, newest
 * first, and re-post the most recent ones that have a stored record in the Room database.
 * Re-posting is throttled to once an hour through a timestamp kept in the "USER_PREF" shared
 * preferences. A separate helper shows a media-saved notification.
 */
package notification.utils

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AdUtils2
import com.android.zero.common.notification.data.GeneralNotificationTypes
import com.android.zero.database.ShuruRoomDB
import app.notification.handler.CustomNotification
import app.notification.handler.GenericNotification
import sticky.notification.StickyNotification
import dispatcher.NotificationDispatcher.Companion.show
import app.share.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Below API 23 (M), or if any exception is thrown, this returns an empty list.
 */
fun Context.getActiveNotificationIds(): List<Int> {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Sorting by negated post time puts the newest first: times 100 and 200 order as 200,
            // then 100.
            notificationManager.activeNotifications
                .sortedBy { -it.postTime }
                .map { it.id }
        } else {
            emptyList()
        }
    } catch (_: Exception) {
        emptyList()
    }
}

// Re-posts up to three of the currently shown notifications, at most once per hour.
suspend fun Context.moveToTop(): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastMoveToTopTime = ApplicationContext.context.getSharedPreferences(
        "USER_PREF",
        Context.MODE_PRIVATE
    ).getLong("last_move_to_top_time", 0L)
    
    // 3600000 ms is one hour. With the last move at 1,000,000 and now at 2,000,000, the gap is
    // under an hour, so the call returns true without re-posting. A missing preference reads as 0,
    // so the first call proceeds.
    if (currentTime - lastMoveToTopTime < 3600000L) {
        return true
    }

    val activeNotificationIds = getActiveNotificationIds()
    CommonUtils.logDebug("ActiveNotificationIds", activeNotificationIds)
    
    var shownCount = 0
    for (id in activeNotificationIds) {
        // IDs with no stored record are skipped and do not count toward the limit of three.
        val postedNotification = ShuruRoomDB.getDatabase(this)
            .getPostedNotificationDao().getNotificationByNotiPostedId(id.toString()) ?: continue
        
        shownCount++
        withContext(Dispatchers.Main) {
            val postedNotificationData = postedNotification.getRemoteMessageAsMap()
            // A "custom_notification" type tries CustomNotification first and falls back to
            // GenericNotification if that throws.
            if (postedNotificationData?.get("ty") == "custom_notification") {
                try {
                    CustomNotification(
                        postedNotificationData
                    ).show(this@moveToTop)
                } catch (e: Exception) {
                    GenericNotification(postedNotificationData).show(this@moveToTop)
                }
            } else {
                postedNotificationData?.let { map ->
                    GenericNotification(
                        map
                    ).show(this@moveToTop)
                }
            }
        }
        
        if (shownCount >= 3) {
            break
        }
    }
    // The timestamp is saved only when a record was found, so with none the next call tries again
    // instead of waiting an hour.
    if (shownCount > 0) {
        AdUtils2.putCurrentTime(
            ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).edit(), "last_move_to_top_time"
        )
    }

    if (activeNotificationIds.contains(995643)) {
        StickyNotification().show(this)
    }

    // Returns true when at least one record was found, and false otherwise.
    return shownCount != 0
}

/**
 * The file name is used as the title, or the media_saved_in_gallery string when it is null. The
 * notification is tagged as a MediaDownload carrying the uri and media type.
 */
fun Context.showMediaSavedNotification(
    uri: Uri,
    mediaType: String,
    fileNameWithExt: String? = null
) = GenericNotification(
    mapOf(
        "title" to (fileNameWithExt ?: getString(R.string.media_saved_in_gallery))
    ),
    notificationType = GeneralNotificationTypes.MediaDownload(
        uri, mediaType
    )
).show(this)
