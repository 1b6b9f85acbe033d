/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications or app actions.
 * onMessageReceived checks the remote notification config to drop message types that are switched
 * off, logs when the post-notification permission is missing, then either syncs the user profile
 * or passes the message to parseNotificationPayload. That method chooses a notification handler by
 * the "ty" data key and hands it to NotificationDispatcher. It then logs a posted event and
 * re-posts the sticky notification if it is showing. onNewToken sends a changed push token to the
 * device sync.
 */
package com.android.zero.common.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.notification2.IncomingCallNotification
import app.notification2.LiveNotification
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserDeviceSync
import com.android.zero.common.UserProfileSync
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.models.NotificationConfig
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.android.zero.viewmodels.CommonViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dispatcher.NotificationDispatcher
import app.helpers.reportException
import app.notification.handler.CustomNotification
import app.notification.handler.GenericNotification
import app.notification.handler.MediaStyleNotification
import app.notification.handler.MissedCallNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import notification.utils.getActiveNotificationIds
import org.koin.android.ext.android.getKoin
import app.notification.quote.QuoteNotificationHandler
import app.share.AnalyticsTracker
import app.share.CommonUtils.logDebug
import app.share.EventTracker
import app.share.UserPrefs
import sticky.notification.StickyNotification

@StabilityInferred(parameters = 0)
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Resolved from Koin on first use rather than when the service is created.
     */
    private val eventTracker by lazy { getKoin().get<AnalyticsTracker>() }
    private val serviceScope = CoroutineScope(Dispatchers.IO)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logDebug("FirebaseService", "onMessageReceived: ${remoteMessage.data}")
        val notificationConfig = FirebaseRemoteConfigUtil.getNotificationConfig()
        logDebug("FirebaseService", "notificationConfig: $notificationConfig")
        // True when any config rule blocks this message; the event records the "ty" value, or
        // "unknown" when it is missing.
        val disableNotification = checkDisableNotification(remoteMessage, notificationConfig)
        if (disableNotification) {
            EventTracker.trackEventWithData(
                "client_denied_to_show_noti",
                remoteMessage.data["ty"] ?: "unknown",
                shouldLogAdjust = false
            )
            return
        }
        val permissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // A missing permission is only logged; the message is still processed and dispatched.
        if (!permissionGranted) {
            eventTracker.logEvent("noti_post_rejected")
        }
        // A "user_sync" message posts nothing and also skips the posted-event logging and sticky
        // re-post done in parseNotificationPayload.
        if (remoteMessage.data["ty"] == "user_sync") {
            UserProfileSync().syncUser()
        } else {
            parseNotificationPayload(remoteMessage)
        }
    }

    private fun parseNotificationPayload(remoteMessage: RemoteMessage) {
        // A message with no "ty" key matches no case and goes to the else branch.
        when (remoteMessage.data["ty"]) {
            "mediaStyle" -> {
                NotificationDispatcher.handler(MediaStyleNotification(remoteMessage.data), this)
            }

            "live_invite" -> {
                NotificationDispatcher.handler(LiveNotification(remoteMessage, eventTracker), this)
            }

            "meeting_cancelled" -> {
                NotificationDispatcher.handler(
                    MissedCallNotification(
                        remoteMessage.data,
                        eventTracker
                    ),
                    this
                )
            }

            "refresh_logs" -> {
                // Posts no notification, yet the "noti_posted" event below is still logged.
                CommonViewModel.refresh.postValue(true)
            }

            "quote_notification" -> {
                // Any exception from building or dispatching the quote handler is reported and
                // swallowed, so event logging and the sticky re-post still run.
                try {
                    NotificationDispatcher.handler(QuoteNotificationHandler(remoteMessage.data), this)
                } catch (exc: Exception) {
                    exc.reportException()
                }
            }

            "meeting" -> {
                NotificationDispatcher.handler(
                    IncomingCallNotification(
                        remoteMessage,
                        eventTracker
                    ),
                    this
                )
            }

            "sticky_notification" -> {
                // When "additional_data" is present, the stored widget position is reset to -1 and
                // the payload is saved before StickyNotification runs; without it, the handler
                // still runs with whatever was saved earlier.
                remoteMessage.data["additional_data"]?.let {
                    this@MyFirebaseMessagingService.getSharedPreferences(
                        "PERSIST_PREF",
                        Context.MODE_PRIVATE
                    ).edit().putInt("LAST_WIDGET_POS", -1).apply()
                    this@MyFirebaseMessagingService.getSharedPreferences(
                        "PERSIST_PREF",
                        Context.MODE_PRIVATE
                    ).edit().putString("sticky_noti_payload", it).apply()
                }
                NotificationDispatcher.handler(StickyNotification(), this)
            }

            "custom_notification" -> {
                // If the custom handler throws, the message falls back to a generic notification.
                try {
                    NotificationDispatcher.handler(CustomNotification(remoteMessage.data), this)
                } catch (exc: Exception) {
                    // Title and subtitle are taken from the notification block only when the data
                    // map lacks them, so data values win; the stored value may be null.
                    if (!remoteMessage.data.containsKey("title")) {
                        remoteMessage.data["title"] = remoteMessage.notification?.title
                    }
                    if (!remoteMessage.data.containsKey("sub_title")) {
                        remoteMessage.data["sub_title"] = remoteMessage.notification?.body
                    }
                    NotificationDispatcher.handler(GenericNotification(remoteMessage.data), this)
                }
            }

            else -> {
                // Same fallback as above: data values win, and the notification block fills only
                // the missing keys.
                if (!remoteMessage.data.containsKey("title")) {
                    remoteMessage.data["title"] = remoteMessage.notification?.title
                }
                if (!remoteMessage.data.containsKey("sub_title")) {
                    remoteMessage.data["sub_title"] = remoteMessage.notification?.body
                }
                NotificationDispatcher.handler(GenericNotification(remoteMessage.data), this)
            }
        }
        // The notification_type value becomes the event action when present; otherwise the event
        // is logged without one.
        remoteMessage.data["notification_type"]?.let {
            eventTracker.logEventWithAction("noti_posted", it, true)
        } ?: run {
            eventTracker.logEvent("noti_posted", null, true)
        }
        // Re-post the sticky notification when it is currently shown
        if (remoteMessage.data["ty"] != "sticky_notification" &&
            this@MyFirebaseMessagingService.getActiveNotificationIds()
                .contains(995643)
        ) {
            // The application context is used here, and sticky messages are left out by the check
            // above, so a sticky push is not posted twice.
            NotificationDispatcher.handler(StickyNotification(), ApplicationContext.context)
        }
    }

    private fun checkDisableNotification(
        remoteMessage: RemoteMessage,
        notificationConfig: NotificationConfig?
    ): Boolean {
        val isDisableNotification =
            notificationConfig?.isNotificationEnabled == false ||
                    (remoteMessage.data["ty"] == "sticky_notification" && notificationConfig?.isStickyEnabled == false) ||
                    ((remoteMessage.data["ty"] == "flashNotification_v2" || remoteMessage.data["ty"] == "flashNotification") && notificationConfig?.isFlashEnabled == false) ||
                    run {
                        val restrictedPosts = notificationConfig?.restrictedPosts
                        logDebug("FirebaseService", remoteMessage.data["deep_link"])
                        logDebug("FirebaseService", restrictedPosts.toString())
                        restrictedPosts?.any { postId ->
                            logDebug("FirebaseService", "postId: $postId")
                            remoteMessage.data["deep_link"]?.contains(postId) == true
                        } ?: false
                    }
        return isDisableNotification
    }

    override fun onNewToken(token: String) {
        // Lazy and local, so Koin is consulted only when the token differs.
        val userDeviceSync by lazy { getKoin().get<UserDeviceSync>() }
        // An update is sent only when the new token differs from the one stored in UserPrefs.
        if (token != UserPrefs.getFirebaseToken(this)) {
            // The request carries the new token and the guest id from UserPrefs, with null as its
            // second argument.
            userDeviceSync.updateDeviceToken(
                OnBoardGuestRequest(
                    token,
                    null,
                    UserPrefs.getOrCreateGuestId(this)
                )
            )
        }
    }
}
