/*
 * Appends timestamped debug messages to filesDir/logs/zero_logs.txt and shares that file. log()
 * and shareLogs() each echo the text to CommonUtils.logDebug and then append it on a GlobalScope
 * coroutine with the same size checks. shareLogs() first builds its text from posted notifications
 * in the Room database, then offers the file through a FileProvider URI in a share chooser.
 */
package app.lantevia

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.helpers.showToast
import app.share.CommonUtils
import com.android.zero.common.ApplicationContext
import com.android.zero.database.ShuruRoomDB
import com.android.zero.database.models.PostedNotification
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LanteVia {

    /**
     * Returns once the append is launched on Dispatchers.Default, so callers never wait on disk
     * I/O, and the write order across calls is not fixed.
     */
    fun log(message: String) {
        CommonUtils.logDebug(subject = "LanteVia", body = message)
        val date = Date()
        // Timestamps ignore the device zone: an instant of 06:30 UTC renders as 12:00, since
        // Asia/Kolkata is UTC+5:30.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val formattedDate = sdf.format(date)
        val context = ApplicationContext.context
        val logMessage = "$formattedDate:--- $message"

        GlobalScope.launch(Dispatchers.Default) {
            val logsDir = File(context.filesDir, "logs")

            // This counts UTF-16 characters, not bytes, so a message over 3,145,728 characters is
            // skipped silently.
            if (logMessage.length > 3 * 1024 * 1024) {
                return@launch  // Message longer than 3MB, so do not proceed with logging
            }

            // The .nomedia marker is made only when this code creates the directory. If creating
            // the marker fails, that is logged and writing continues.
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
                        body =  "Failed to create .nomedia file: ${e.message}"
                    )
                }
            }

            val logFile = File(logsDir, "zero_logs.txt")
            try {
                // length() is 0 for a missing file. Once the file is past 10,485,760 bytes, all
                // earlier entries are dropped and the file restarts with this message.
                if (logFile.length() > 10 * 1024 * 1024) {  // If Log file size exceeds 10 MB, delete the file
                    logFile.delete()
                }

                // Opens the file in append mode and closes it after each message. The two line
                // breaks leave a blank line between entries.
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


    /**
     * Suspends, and only the final chooser or toast step is forced onto the main thread.
     */
    suspend fun shareLogs(activity: Activity) {
        val notificationList = ShuruRoomDB.getDatabase(activity).getPostedNotificationDao().getLatest100PostedNotifications()
        var notificationListString = "notificationList: \n"
        // A null or empty result leaves only the header line. A null item prints "null - null".
        if (!notificationList.isNullOrEmpty()) {
            for (index in notificationList.indices) {
                notificationListString += "${notificationList[index]?.postId} - ${notificationList[index]?.postedTime} \n"
            }
        }


        CommonUtils.logDebug(subject = "LanteVia", body = notificationListString)

        val date = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val formattedDate = sdf.format(date)
        val context = ApplicationContext.context
        val logMessage = "$formattedDate:--- $notificationListString"

        // This is the same append path as log(). It is launched and not awaited, so the share
        // below does not wait for it.
        GlobalScope.launch(Dispatchers.Default) {
            val logsDir = File(context.filesDir, "logs")

            if (logMessage.length > 3 * 1024 * 1024) {
                return@launch  // Message longer than 3MB, so do not proceed with logging
            }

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
                        body =  "Failed to create .nomedia file: ${e.message}"
                    )
                }
            }

            val logFile = File(logsDir, "zero_logs.txt")
            try {
                if (logFile.length() > 10 * 1024 * 1024) {  // If Log file size exceeds 10 MB, delete the file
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


        CommonUtils.logDebug(subject = "LanteVia", body = "${notificationList?.size} $notificationListString")

        val logsDir: File = File(activity.filesDir, "logs")
        val logFile: File = File(logsDir, "zero_logs.txt")


        // The authority must match a provider the app declares, and logFile must lie under a path
        // that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            activity,
            "com.shuru.nearme.provider",
            logFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(shareIntent, "Share Log File")

        withContext(Dispatchers.Main) {
            // The check runs on the plain send intent. If no app can handle it, a toast is shown
            // instead of the chooser.
            if (shareIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(chooser)
            } else {
                activity.showToast("No apps available to handle the sharing intent")
            }
        }
    }
}
