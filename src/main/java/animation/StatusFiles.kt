/*
 * Copies a status file into storage and resolves a content URI back to a file path. On Android Q
 * and later, the copy goes into a new MediaStore entry under DCIM/ExampleStatus, and that entry's
 * URI is returned. On older releases, the file is copied into the app's external files directory,
 * and null is returned. Failures are reported and also yield null.
 */
package animation

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.helpers.reportException
import app.share.CommonUtils
import com.amazonaws.util.IOUtils
import com.android.zero.models.WhatsappStatus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.copyStatusToGallery(whatsappStatus: WhatsappStatus): Uri? {

    // Without an external files directory nothing is copied, and the function returns null.
    val statusDirectory = getExternalFilesDir("ExampleStatus")?.path
    if (statusDirectory != null) {
        val inputFile = File(whatsappStatus.path)
        // The name has one-second resolution, so two copies made within the same second get the
        // same display name and the same destination file.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val displayName = if (whatsappStatus.isVideo()) "VID_$timeStamp.mp4" else "IMG_$timeStamp.jpg"
        val destinationFile = File(statusDirectory, displayName)

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/ExampleStatus")
                    put(MediaStore.MediaColumns.MIME_TYPE, if (whatsappStatus.isVideo()) "video/*" else "image/*")
                }

                val collectionUri = if (whatsappStatus.isVideo()) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }

                // The gallery row is created before any bytes are copied. If the copy throws, the
                // catch deletes that row so no empty entry remains, then rethrows to the outer
                // handler for reporting.
                val destinationUri = contentResolver.insert(collectionUri, contentValues)
                try {
                    contentResolver.openInputStream(Uri.parse(whatsappStatus.path)).use { inputStream ->
                        destinationUri?.let { contentResolver.openOutputStream(it) }.use { outputStream ->
                            CommonUtils.logDebug("WhatsappStatus", "destinationUri:")
                            IOUtils.copy(inputStream, outputStream)
                        }
                    }
                } catch (exception: Exception) {
                    destinationUri?.let { contentResolver.delete(it, null, null) }
                    throw exception
                }
                return destinationUri
            } else {
                inputFile.copyTo(destinationFile)
            }
        } catch (exception: Exception) {
            exception.reportException()
        }
    }

    return null
}

/**
 * Reads the DATA column of the first row for the URI; returns null when the query yields no cursor
 * or no rows.
 */
fun Context.getPathFromUri(uri: Uri): String? {
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
    return contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            cursor.getString(columnIndex)
        } else null
    }
}
