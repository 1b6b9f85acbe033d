/*
 * Holds an Auto sticky notification type and a coroutine scope on the Default dispatcher whose
 * uncaught exceptions are passed to reportException.
 */
package sticky.notification

import android.content.Context
import app.share.AnalyticsTracker
import com.android.zero.common.notification.data.StickyType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.helpers.reportException

class StickyNotificationScope(_context: Context, _eventTracker: AnalyticsTracker) {
    private var notificationType: StickyType = StickyType.Auto

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportException()
        }
    }

    /**
     * Dispatchers.Default runs launched work on a shared background pool, keeping it off the main
     * thread.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default +
                exceptionHandler
    )
}
