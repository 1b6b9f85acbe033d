/*
 * Has the media scanner index one file. Constructing an instance connects, the connected callback
 * starts the scan, and scan completion disconnects, so creating the object is its whole use.
 */
package app.share

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

class MediaScanner(
    context: Context,
    private val file: File
) : MediaScannerConnection.MediaScannerConnectionClient {

    private val connection = MediaScannerConnection(context, this)

    init {
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        connection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri) {
        connection.disconnect()
    }
}
