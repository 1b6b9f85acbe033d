package anr.detect

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.reports.AnrLogFilter
import app.reports.InstrumentData
import app.reports.ReportSender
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
            val reportDir = ReportSender.getReportDirectory()
            // A missing directory gives an empty array, so the send below still runs.
            val reportFiles = reportDir?.listFiles(AnrLogFilter) ?: arrayOf()
            val instrumentDataList: MutableList<InstrumentData> = ArrayList(reportFiles.size)
            for (report in reportFiles.indices) {
                instrumentDataList.add(InstrumentData.fromFile(reportFiles[report]))
            }

            // Reports that fail isValid are dropped before sorting and sending.
            instrumentDataList.removeAll { !it.isValid() }

            val sorted = instrumentDataList
                .sortedWith(SortComparator)

            // Only the first five reports are sent
            val jsonArray = JSONArray()
            // With fewer than five reports all are sent, and with none an empty array is sent.
            for (i in 0 until min(sorted.size, 5)) {
                jsonArray.put(sorted[i])
            }

            ReportSender.sendReports(
                "anr_reports",
                jsonArray,
                ReportSendCallback(sorted)
            )
        } catch (e: Throwable) {
            ExceptionGuard.handleError(e, AnrReportUploader::class.java)
        }
    }
}
