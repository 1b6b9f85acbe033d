/*
 * Loads stored ANR report files, keeps the valid ones, sorts them with SortComparator.ascending
 * and sends at most five of them as "anr_reports". Nothing runs when ExceptionGuard disables this
 * class or when data processing is restricted. Any Throwable is passed to
 * ExceptionGuard.handleError instead of leaving the method.
 */
package anr.detect

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.reports.AnrLogFilter
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import guard.ExceptionGuard
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportUploader {
    val isRunning = AtomicBoolean(false)

    @JvmStatic
    @VisibleForTesting
    fun uploadAnrReports() {
        if (ExceptionGuard.isDisabled(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reportDir = InstrumentUtility.getInstrumentReportDir()
            // A missing report directory or a null file listing gives an empty array, so the steps
            // below run with no reports.
            val reportFiles = reportDir?.listFiles(AnrLogFilter.INSTANCE) ?: arrayOf()
            val instrumentDataList: MutableList<InstrumentData> = ArrayList(reportFiles.size)
            for (report in reportFiles.indices) {
                instrumentDataList.add(InstrumentData.Builder.load(reportFiles[report]))
            }

            // Invalid reports are dropped before sorting, so they never take one of the five
            // slots.
            instrumentDataList.removeAll { !it.isValid }

            val sorted = instrumentDataList
                .sortedWith(SortComparator.ascending)

            // Only the first five reports are sent
            val jsonArray = JSONArray()
            for (i in 0 until min(sorted.size, 5)) {
                jsonArray.put(sorted[i])
            }

            // The callback gets the whole sorted list, not just the reports that were put in the
            // array.
            InstrumentUtility.sendReports(
                "anr_reports",
                jsonArray,
                ReportSendCallback(sorted)
            )
        } catch (e: Throwable) {
            ExceptionGuard.handleError(e, AnrReportUploader::class.java)
        }
    }
}
