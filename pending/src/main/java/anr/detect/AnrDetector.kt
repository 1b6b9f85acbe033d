/*
 * Looks for an ANR in this app's own process and saves the main thread's stack trace as instrument
 * data. reportTask gets the ActivityManager from the SDK's application context and calls
 * reportAnr, so the single-thread scheduler can run it. lastStackTrace keeps state between calls,
 * so an unchanged trace is saved only once. Any failure inside the check goes to ExceptionGuard.
 */
package anr.detect

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.reports.InstrumentData
import app.reports.ReportSender
import android.content.Context
import com.facebook.FacebookSdk
import guard.ExceptionGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    val myUid: Int = Process.myUid()
    /**
     * Holds the JSON text of the last saved trace. It changes only after a report passes both
     * checks below, so a skipped trace never replaces it.
     */
    var lastStackTrace: String = ""
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val reportTask: Runnable = Runnable {
        reportAnr(FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
    }

    @JvmStatic
    @VisibleForTesting
    fun reportAnr(activityManager: ActivityManager) {
        if (ExceptionGuard.isDisabled(AnrDetector::class.java)) {
            return
        }
        try {
            val errorProcesses = activityManager.processesInErrorState
            if (errorProcesses == null) {
                return
            }
            for (process in errorProcesses) {
                // Only entries flagged NOT_RESPONDING whose uid matches this process count. For
                // example, another app's ANR is skipped.
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != myUid) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val stackTraceJsonArray = JSONArray()
                for (element in stackTrace) {
                    stackTraceJsonArray.put(element.toString())
                }
                val currStacktrace = stackTraceJsonArray.toString()
                // A trace equal to the last saved one is not saved again, and neither is one for a
                // thread that ReportSender.shouldReport rejects.
                if (currStacktrace == lastStackTrace
                    || !ReportSender.shouldReport(mainThread)
                ) {
                    continue
                }
                lastStackTrace = currStacktrace
                InstrumentData(process.shortMsg, currStacktrace)
                    .save()
            }
        } catch (e: Throwable) {
            ExceptionGuard.handleError(e, AnrDetector::class.java)
        }
    }
}
