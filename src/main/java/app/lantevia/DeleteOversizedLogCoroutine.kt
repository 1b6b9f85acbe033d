/*
 * Deletes filesDir/logs/zero_logs.txt once it is larger than 3 * 1024 * 1024 = 3,145,728 bytes and
 * logs whether the delete worked. A missing or smaller file is left alone.
 */
package app.lantevia

import android.app.Activity
import app.share.CommonUtils
import java.io.File

class DeleteOversizedLogCoroutine(private val activity: Activity) {
    operator fun invoke() {
        val logsDir: File = File(activity.filesDir, "logs")
        val logFile: File = File(logsDir, "zero_logs.txt")
        if (logFile.exists() && logFile.length() > 3 * 1024 * 1024L) {
            if (logFile.delete()) {
                CommonUtils.logDebug("LanteVia", "Log file deleted.")
            } else {
                CommonUtils.logDebug("LanteVia", "Failed to delete log file.")
            }
        }
    }
}
