/*
 * Turns the downloaded watermark's Uri into a file path and passes the video id and that path to
 * onDownloaded. A null Uri or an unresolved path fails the stitch instead.
 */
package app.share

import android.net.Uri

class WatermarkDownloadCallback(
    private val onDownloaded: (String, String) -> Unit,
    private val videoId: String,
) : (Uri?, Boolean) -> Unit {

    override fun invoke(track: Uri?, isDownloaded: Boolean) {
        CommonUtils.logDebug("ClientVideoStitchUtils", "WATERMARK DOWNLOADED: $track")
        // isDownloaded is ignored, and only the Uri decides the outcome.
        track?.let { track ->
            getFilePathFromUri(track)?.let { watermarkUri ->
                logStitchProgress("Watermark: Downloaded")
                onDownloaded.invoke(videoId, watermarkUri)
            } ?: failStitch("Failed: Watermark: Absolute path not found")
        } ?: failStitch("Failed: Watermark: Uri not found")
    }
}
