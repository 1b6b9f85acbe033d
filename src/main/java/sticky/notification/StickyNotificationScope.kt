package sticky.notification

import android.content.Context
import app.share.AnalyticsLogger
import com.android.zero.common.notification.data.StickyType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.helpers.AppHelpers

/**
 * Holds a background scope whose uncaught coroutine exceptions are reported rather than crashing.
 * Its type defaults to Auto, unlike StickyNotification's Manual.
 */
class StickyNotificationScope(_context: Context, _eventTracker: AnalyticsLogger) {
    private var notificationType: StickyType = StickyType.Auto

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppHelpers.reportException(exception)
        }
    }

    private val scope = CoroutineScope(
        Dispatchers.Default +
                exceptionHandler
    )
}
