package app.lantevia

import android.content.Context
import app.share.CommonUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Appends one dated entry to the secure log file (files/logs/zero_logs.txt), the same file
 * [LanteVia.log] writes. Runs on the calling thread: callers launch it on a background dispatcher.
 */
class SaveLogCoroutine(private val context: Context, private val logMessage: String) {
    operator fun invoke() {
        val logsDir = File(context.filesDir, "logs")

        // Messages over 3,145,728 chars are dropped.
        if (logMessage.length > 3 * 1024 * 1024) {
            return
        }

        // .nomedia keeps media scanners from indexing the logs.
        if (!logsDir.exists()) {
            logsDir.mkdirs()
            try {
                val noMediaFile = File(logsDir, ".nomedia")
                if (!noMediaFile.exists()) {
                    noMediaFile.createNewFile()
                }
            } catch (e: IOException) {
                CommonUtils.logDebug(
                    subject = "LanteVia",
                    body = "Failed to create .nomedia file: ${e.message}"
                )
            }
        }

        val logFile = File(logsDir, "zero_logs.txt")
        try {
            // A log file over 10 MB is deleted before the entry is written.
            if (logFile.length() > 10 * 1024 * 1024) {
                logFile.delete()
            }

            BufferedWriter(FileWriter(logFile, true)).use { writer ->
                writer.write(logMessage)
                writer.newLine()
                writer.newLine()
            }
        } catch (e: IOException) {
            CommonUtils.logDebug(subject = "LanteVia", "Failed to write log to file: ${e.message}")
        }
    }
}
