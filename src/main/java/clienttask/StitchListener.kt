/*
 * Turns ffmpeg run results for one output file into plain callbacks. Both outcomes clear the
 * ffmpeg-occupied flag: failure clears it before calling back, success after. On success the file
 * is also passed to MediaScanner. Progress is only logged.
 */
package clienttask

import ffmpeg.FfmpegCallback
import app.share.CommonUtils
import app.share.MediaScanner
import app.share.setFfmpegOccupied
import com.android.zero.common.ApplicationContext
import java.io.File

class StitchListener(
    private val successCallback: (String) -> Unit,
    private val filePath: String,
    private val failureCallback: () -> Unit
) : FfmpegCallback {
    override fun onFailure() {
        setFfmpegOccupied(false)
        failureCallback()
    }

    override fun onProgress(value: Float) {
        CommonUtils.logDebug("ClientVideoStitchUtils", "ClientTask: Progress: $value")
    }

    override fun onSuccess() {
        successCallback(filePath)
        setFfmpegOccupied(false)
        MediaScanner(ApplicationContext.context, File(filePath))
    }

}
