/*
 * Declares the callbacks for deleting, saving, pausing, resuming and cancelling a download of a
 * File.
 */
package app.player

import java.io.File

interface DownloadListener {
    fun deleteFile(item: File?)

    fun resumeDownload()

    fun cancelDownload()

    fun saveFile(pos: File?, position: Int, isUpdate: Boolean)

    fun pauseDownload()
}
