/*
 * Pulls a widget post from the server and turns the first post not yet shown into a local
 * notification. performScheduledTask is the shared entry for every PullExecutor trigger: it
 * launches on IO and checks the hour, background state and interval or lock conditions before
 * calling getData. getData checks remote config, fetches, caches the response, skips
 * already-posted ids, dispatches one notification and stamps the pull time. The service and
 * repository are created once and shared by all calls.
 */
package app.notifications2

import android.content.Context

import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.database.ShuruRoomDB
import com.android.zero.models.ClientNotification
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.libraries.maps.model.LatLng

import dispatcher.NotificationDispatcher

import app.notification.handler.CustomNotification
import app.notification.handler.GenericNotification

import app.vaccination.states.GsonHelper

import app.net.gzip.ApiClient

import repository.WidgetRepository

import app.share.ApiConfig
import app.share.CommonUtils
import app.share.EventTracker
import app.share.UserPrefs

import notification.utils.moveToTop

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationPullScheduler {

    /**
     * Built once when the object is first accessed, so the base URL is read at that moment and
     * later changes to it are not picked up.
     */
    private val dataStore = ApiClient.getService(
        ApiConfig.apiBaseUrl
    )

    private val repository = WidgetRepository(
            dataStore
        )

    /**
     * Fire-and-forget: returns before the pull runs, and any exception inside is caught and logged
     * rather than passed to the caller.
     */
    fun performScheduledTask(pullExecutor: PullExecutor) {
        CommonUtils.logDebug("PullScheduler", "performScheduledTask: $pullExecutor")

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Pull only between 08:00 and 22:59
                val currentHour =
                    Calendar.getInstance().also { it.timeInMillis = System.currentTimeMillis() }
                        .get(Calendar.HOUR_OF_DAY)
                // Example: at 23:15 the hour is 23 and at 07:40 it is 7, so both runs exit without
                // pulling.
                if (currentHour < 8 || currentHour >= 23) return@launch

                val context = ApplicationContext.context
            context.moveToTop()
            // Pulls only while the app is in the background.
            if (CommonViewModel.isAppInBg) {
                // Because && binds tighter than ||, this reads as: the repeat interval has
                // elapsed, or the device is locked and last_flash_fail is set.
                if (System.currentTimeMillis() - UserPrefs.getUserPrefs(context).getLong(
                        "last_notification_pull_time", 0
                    ) > FirebaseRemoteConfigUtil.pullNotificationRepeatInterval ||
                    CommonUtils.isDeviceLocked() && UserPrefs.getUserPrefs(context)
                        .getBoolean("last_flash_fail", false)
                ) {
                    val location = UserPrefs.getLatLng(context)
                    getData(repository, context, location, pullExecutor)
                }
            }
            } catch (e: Exception) {
                CommonUtils.logDebug("PullScheduler", "onPerformSync: Exception while performing task. $e")
            }
        }
    }

    suspend fun getData(
        repository: WidgetRepository,
        context: Context,
        location: LatLng?,
        pullExecutor: PullExecutor,
    ) {
        // Each early return here skips the fetch and leaves last_notification_pull_time unchanged,
        // so the next trigger tries again.
        if (location == null) return
        val clientNotification =
            FirebaseRemoteConfigUtil.getPullNotificationConfig() ?: return

        if (!clientNotification.isEnabled) return

        // Example: a location of 12.9, 77.6 gives /v1/widgetPost?location=12.9,77.6.
        val url = "/v1/widgetPost?location=${location.latitude},${location.longitude}"
        val result = withContext(Dispatchers.IO) { repository.getWidgetPost(url) }

        if (result != null) {
            // Resets the widget position to -1 and caches the whole response as JSON before any
            // notification work, so both happen even when every post was already shown.
            context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                .edit()
                .putInt("LAST_WIDGET_POS", -1)
                .apply()

            val widgetResponse = GsonHelper.toJson(result)
            context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                .edit()
                .putString("widget_response", widgetResponse)
                .apply()

            coroutineScope {
                val postedNotificationDao = ShuruRoomDB.getDatabase().getPostedNotificationDao()
                // A null data or content_list gives an empty loop, so nothing is posted and the
                // pull time is not stamped.
                for (content in result.data?.content_list ?: emptyList()) {
                    // Posts whose id is already in the posted-notification table are skipped, so a
                    // pull never repeats one of them.
                    if (postedNotificationDao.getNotificationById(content.postId) != null) {
                        continue
                    }
                    val notification = ClientNotification(
                        content.postId,
                        content.title,
                        null,
                        content.media.getOrNull(0)?.getImageUrl(),
                        clientNotification.type,
                        "pullNotification",
                        content.deeplink,
                        content.deeplinkV2
                    )
                    CommonUtils.logDebug("NotificationUtils", notification.toString())

                    // A post with an empty title and no image is not dispatched, yet it still
                    // reaches the tracking and timestamp below and ends the loop.
                    if (notification.title.isNotEmpty() || !notification.imageUrl.isNullOrEmpty()) {
                        val pushNotificationData = mutableMapOf(
                            "deep_link" to notification.deeplink,
                            "notificationSource" to notification.source,
                            "notification_priority" to clientNotification.priority,
                            "title" to notification.title,
                            "ty" to notification.type,
                            "display_type" to "standalone",
                            "isUnique" to clientNotification.isUnique.toString(),
                            "renderType" to "communication"
                        ).apply {
                            // Set only when the first media item yields an image URL; the same URL
                            // goes under three keys.
                            notification.imageUrl?.let {
                                put("image", it)
                                put("notification_big_img", it)
                                put("media", it)
                            }
                        }

                        with(pushNotificationData) {
                            // If building or dispatching the custom form throws, the same map is
                            // dispatched as a GenericNotification instead.
                            if (get("ty") == "custom_notification") {
                                try {
                                    with(CustomNotification(this)) {
                                        NotificationDispatcher.dispatch(this, context)
                                    }
                                } catch (e: Exception) {
                                    with(GenericNotification(this)) {
                                        NotificationDispatcher.dispatch(this, context)
                                    }
                                }
                            } else {
                                with(GenericNotification(this)) {
                                    NotificationDispatcher.dispatch(this, context)
                                }
                            }
                        }
                    }

                    // The event name carries the trigger, for example posted_ALARM.
                    EventTracker.trackEventWithData("PULL_NOTIFICATION", "posted_$pullExecutor", false)

                    // Stamped only once an unseen post was found, whether or not it was
                    // dispatched.
                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("last_notification_pull_time", System.currentTimeMillis())
                        .apply()
                    // Only the first post not yet shown is handled per pull
                    break
                }
            }
        }
    }
}
