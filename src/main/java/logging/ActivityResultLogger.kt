package logging

import android.content.Intent
import app.share.AnalyticsTracker

/**
 * Reports the outcome of a screen started for a result to analytics.
 */
object ActivityResultLogger {

    /**
     * Logs "activity_result" with the request and result codes, the result intent's action when
     * there is one, and source when given.
     */
    @JvmStatic
    fun logActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        source: String?,
        analytics: AnalyticsTracker
    ) {
        val params = HashMap<String, String>()
        params["request_code"] = requestCode.toString()
        params["result_code"] = resultCode.toString()
        data?.action?.let { params["action"] = it }
        source?.let { params["source"] = it }
        analytics.logEvent("activity_result", params)
    }
}
