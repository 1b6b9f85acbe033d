/*
 * Handles taps on a sticky notification's buttons. Each broadcast carries a navigation name and a
 * sticky type, which a background coroutine turns into StickyClick and StickyType values. A Cancel
 * click removes the notification and logs a dismissal tagged manual or auto. Any other click asks
 * StickyNotificationBuilder for a rebuilt notification, posts it under the same id so it replaces
 * the shown one, and then logs prev or next. Posting and cancelling run on the main dispatcher,
 * and any exception in the coroutine, such as an unknown enum name, goes to the logging handler.
 */
package com.android.zero.common.notification.handler.sticky

import app.share.AnalyticsTracker
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.zero.common.notification.data.StickyClick
import com.android.zero.common.notification.data.StickyType
import app.helpers.reportException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import sticky.notification.StickyNotificationBuilder

internal class StickyNotificationActionListener : BroadcastReceiver() {

    /**
     * Keyed with CoroutineExceptionHandler.Key so the scope uses it as its exception handler, and
     * uncaught failures in launched coroutines are reported through it.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)
    private val scope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    /**
     * Koin resolves this only on the first use of analytics, because the delegate below reads this
     * Lazy.
     */
    private val analyticsLazy: Lazy<AnalyticsTracker> = KoinJavaComponent.inject(AnalyticsTracker::class.java)

    private val analytics: AnalyticsTracker by analyticsLazy

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null)
            return

        scope.launch {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val navigation =
                intent.getStringExtra("navigation") ?: return@launch
            val stickyType = intent.getStringExtra("stickyType") ?: return@launch
            // valueOf throws on a name that matches no constant, which ends this coroutine and
            // hands the exception to the handler.
            val button = StickyType.valueOf(stickyType)
            val whereTo = StickyClick.valueOf(navigation)
            if (whereTo == StickyClick.Cancel) {
                withContext(Dispatchers.Main) {
                    notificationManager.cancel(995643)
                    if (button == StickyType.Manual) {
                        analytics.logEventWithAction("sticky_noti_dismissed", "manual")
                    } else {
                        analytics.logEventWithAction("sticky_noti_dismissed", "auto")
                    }
                }
                return@launch
            }

            val updatedBuilder =
                StickyNotificationBuilder.buildForDirection(context, whereTo, button)
                    ?: return@launch
            val notification = updatedBuilder.build()

            withContext(Dispatchers.Main) {
                notificationManager.notify(995643, notification)
            }

            // Track analytics event for interaction
            val action = when(whereTo) {
                StickyClick.Left -> "prev"
                else -> "next"
            }
            analytics.logEventWithAction("sticky_noti_interaction", action)
        }
    }

    companion object {
        private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
            AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.reportException()
            }
        }
    }
}
