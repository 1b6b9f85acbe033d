/*
 * Reports crashes that involve this library, and later uploads the reports it saved. When an
 * uncaught exception arrives, the handler walks its cause chain and checks every stack frame with
 * ReportSender.isSdkRelated. On a match it runs CrashAnalyzer and saves the report as an
 * InstrumentData crash report. In every case it then passes the exception on to the default
 * handler. The companion's upload step loads the saved report files, keeps the valid ones, sorts
 * them with TransitionSpecs and sends at most five as the "crash_reports" JSON array.
 */
package app.crashreport

import androidx.annotation.RestrictTo
import app.reports.CrashAnalyzer
import app.reports.InstrumentData
import app.reports.ReportFileFilter
import app.reports.ReportSender
import com.facebook.internal.Utility
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        private val TAG: String? = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null
        fun uploadCrashReports() {
            // The upload is skipped entirely when Utility.isDataProcessingRestricted is true.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reportsDir = ReportSender.getReportDir()
            // A missing directory gives an empty array, so sendReports is still called, with an
            // empty JSON array.
            val files =
                reportsDir?.listFiles(ReportFileFilter) ?: arrayOf()

            val loadedReports: MutableList<InstrumentData> = ArrayList(files.size)
            for (i in files.indices) {
                loadedReports.add(InstrumentData.Factory.load(files[i]))
            }
            val validReports = loadedReports.filter { it.isValid() }
            val crashReports = validReports.sortedWith(TransitionSpecs)
            val jsonArray: JSONArray = JSONArray()
            // At most five reports are sent
            (0 until minOf(crashReports.size, 5)).forEach {
                jsonArray.put(crashReports[it])
            }
            // The callback gets the whole sorted list, not only the reports that were sent; with 8
            // valid reports, 5 go into the JSON and the callback holds all 8.
            ReportSender.sendReports(
                "crash_reports", jsonArray, CrashReportsCallback(crashReports)
            )
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var isSdkRequest = false
        var cause: Throwable? = e
        var origCause: Throwable? = null
        // The identity check stops the walk when a throwable is its own cause, which would
        // otherwise loop forever. The labelled break leaves both loops at the first matching
        // frame.
        causes@ while (cause != null && cause !== origCause) {
            val stackElements = cause.stackTrace
            for (element in stackElements) {
                if (ReportSender.isSdkRelated(element)) {
                    isSdkRequest = true
                    break@causes
                }
            }
            origCause = cause
            cause = cause.cause
        }

        if (isSdkRequest) {
            CrashAnalyzer.analyze(e)
            val instrumentData: InstrumentData =
                InstrumentData.Factory.build(e, InstrumentData.CrashType.CrashReport)
            instrumentData.save()
        }
        // The exception is forwarded whether or not a report was saved; with no default handler
        // nothing further runs.
        defaultHandler?.uncaughtException(t, e)
    }
}
