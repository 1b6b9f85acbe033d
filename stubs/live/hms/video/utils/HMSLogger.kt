// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the SDK's logger (to logcat).
package live.hms.video.utils

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

object HMSLogger {
    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}

/** Logs an exception a coroutine did not catch, instead of crashing the app. */
fun exceptionSurfacer(tag: String): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> HMSLogger.e(tag, "Uncaught exception: $throwable") }
