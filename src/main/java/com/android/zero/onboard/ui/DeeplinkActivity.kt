/*
 * Receives incoming deep-link and notification intents, logs analytics about how the app was
 * opened, then forwards the link and finishes itself. The link goes to HomeActivity when that is
 * already the current activity context, and to SplashActivity otherwise. onCreate and onNewIntent
 * both go through handleIntent, and each first stamps the intent with an open-time extra so an
 * intent already stamped is not handled again. In onCreate, call-accept intents also record the
 * join time, clear meeting notifications and stop meeting-call audio.
 */
package com.android.zero.onboard.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.android.zero.HomeActivity
import com.android.zero.call.MeetingCallManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.notification.data.StickyType
import com.android.zero.viewmodels.CommonViewModel

import app.permission.DeepLinkHandler

import app.share.AnalyticsTracker
import app.share.AppStartupHelper
import app.share.CommonUtils
import app.share.EventTracker

import org.koin.android.ext.android.inject

/**
 * empty activity to handle deeplinks
 */
class DeeplinkActivity : Activity() {

    private val logTag = "DeeplinkActivity"
    private val analytics: AnalyticsTracker by inject()
    /**
     * Extra key used as a handled marker: an intent with a nonzero value under it has already been
     * forwarded and is skipped.
     */
    private val intentOpenTimeKey = "intent_open_time"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // This runs before the marker check, so it happens on every onCreate with this action,
            // even for an intent that is already stamped.
            if (it.action == "RECEIVE_CALL") {
                CommonViewModel.joinLiveTime = System.currentTimeMillis()
                CommonUtils.cancelMeetingNotifications()
                MeetingCallManager.getInstance()
                    .stopAudio(true)
                analytics.logEvent("call_accepted")
            }
        }
        // The marker is set before handleIntent, so any later check of this same intent sees a
        // nonzero time and does not forward it twice.
        if (intent != null && intent.getLongExtra(intentOpenTimeKey, 0) == 0L) {
            intent.putExtra(intentOpenTimeKey, System.currentTimeMillis())
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CommonUtils.logDebug(logTag, "new Intent ${intent?.extras?.toString()}")
        // Same guard as in onCreate for intents delivered to an existing instance, but the
        // call-accept steps from onCreate are not repeated here.
        if (intent != null && intent.getLongExtra(intentOpenTimeKey, 0) == 0L) {
            intent.putExtra(intentOpenTimeKey, System.currentTimeMillis())
            handleIntent(intent)
        }
    }

    private fun handleIntent(newIntent: Intent) {
        //record last intent update time
        AppStartupHelper.lastUpdateTime = System.currentTimeMillis()
        Log.d(logTag, "handleIntent ${newIntent.extras?.toString()}")
        var notificationExtras: Bundle? = null
        // Any exception while reading extras leaves notificationExtras null, and every later use
        // of it accepts null through safe calls.
        try {
            notificationExtras = newIntent.getExtras()
        } catch (ignored: Exception) {
        }
        // The intent's data URI wins when it is non-empty. Otherwise the deep_link string extra is
        // used, so deepLink can end up null.
        val deepLink = newIntent.data?.toString().run {
            if (!isNullOrEmpty()) {
                this
            } else {
                notificationExtras?.getString("deep_link")
            }
        }
        // A from=widget query parameter in the link marks a launch from the widget.
        if (DeepLinkHandler.getQueryParam(
                deepLink,
                "from"
            ) == "widget"
        ) {
            EventTracker.trackEvent("widget_app_launch", false)
        }

        logDeepLinkEvent(notificationExtras)

        val rootPage: Intent?
                //check if HomeActivity is already opened, we check this via ApplicationContext
                val appContext = ApplicationContext
                // When HomeActivity is the current context, the app is already running, so
                // CLEAR_TOP with SINGLE_TOP brings the existing instance forward instead of
                // restarting from the splash screen.
                if (appContext.isContextInitialized() && (appContext.activityContext is HomeActivity)) {
                    rootPage = Intent(this@DeeplinkActivity, HomeActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        putExtra("deep_link", deepLink)
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        //prevent from creating a new activity instance again, just bring HomeActivity to top of the stack
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(rootPage)
                } else {
                    //open app splash activity and proceed accordingly
                    rootPage = Intent(this@DeeplinkActivity, SplashActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        putExtra("deep_link", deepLink)
                        putExtra("from_notification", notificationExtras?.getBoolean("from_notification", false))
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        //start in a new task, reusing SplashActivity if it is already on top
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    startActivity(rootPage)
                }
                // finish runs after both branches, so this activity never stays on the back stack.
                finish()
    }

    private fun logDeepLinkEvent(notificationExtras: Bundle?) {

            // Only sticky-notification opens cancel the notification with this fixed id and log
            // whether the sticky was manual or auto. valueOf throws for a name that is not in
            // StickyType.
            if (notificationExtras != null && notificationExtras.getString("notificationSource") == "stickyNotification") {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(995643)
                val stickyTypeString = notificationExtras.getString("stickyType")
                val stickyType = stickyTypeString?.let { StickyType.valueOf(it) }
                when (stickyType) {
                    StickyType.Manual -> {
                        analytics.logEventWithAction("sticky_noti_opened","manual")
                    }


                    StickyType.Auto -> {
                        analytics.logEventWithAction("sticky_noti_opened","auto")
                    }
                    else -> {}

                }
            }
            // Notification opens log the notification type, or a plain event when the type is
            // missing. Every other open counts as a deep-link click.
            if (notificationExtras?.getBoolean("from_notification", false) == true) {
                val notiType = notificationExtras?.getString("type")
                notiType?.let { analytics.logEventWithAction("noti_clicked_status",it,true) } ?: kotlin.run { analytics.logEvent("noti_clicked_status",null,true) }
            } else {
                val prefs = ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                val launchCount = prefs.getInt("launch_count", 0)

                // A launch_count of 0 or 1 is logged as its own number, for example 1 logs "1",
                // while 2 or more logs old_user.
                val extraParams =
                    when (launchCount) {
                        1, 0 -> launchCount.toString()
                        else -> "old_user"
                    }

                analytics.logEventWithAction("deeplink_clicked",extraParams,true)
            }
            // These two checks do not depend on the branch above, so one intent can log several
            // events.
            if (notificationExtras?.getBoolean("resume_notification", false) == true) {
                analytics.logEvent("resume_noti_opened", null, true)
            }
            if (notificationExtras?.getBoolean("pull_notification", false) == true) {
                analytics.logEventWithAction("PULL_NOTIFICATION","opened",true)
            }
    }
}
