/*
 * Receives the result of an ffmpeg job whose video is written to outputPath and reports it through
 * the caller's callbacks. Success and failure both clear the ffmpeg occupied flag and log a
 * premium_download event. Progress is only written to the debug log.
 */
package app.ui.quotes

import android.net.Uri
import app.base.BaseActivity
import ffmpeg.FfmpegCallback
import app.share.CommonUtils
import app.share.EventTracker
import app.share.setFfmpegOccupied
import app.home2.ActionRunnable
import com.android.zero.common.ApplicationContext
import notification.utils.showMediaSavedNotification

class VideoDownloadCallback(
    val outputPath: String,
    val openCallback: Function1<String, Unit>?,
    val completionCallback: Function1<String, Unit>,
    val failureCallback: Function1<String, Unit>?
) : FfmpegCallback {

    override fun onFailure() {
        CommonUtils.logDebug("DOWNLOAD_VIDEO_USER_BRANDING", "EvreNoProcess: Fail")
        setFfmpegOccupied(false)
        EventTracker.trackEventWithData("premium_download", "premium_download_failed: FFMPEG Failed", false)
        // Copied to a local so the null check and the call use one value. With no failure
        // callback, only the flag reset and the event happen.
        val fc = failureCallback
        if (fc != null) fc.invoke(outputPath)
    }

    override fun onProgress(progress: Float) {
        CommonUtils.logDebug("DOWNLOAD_VIDEO_USER_BRANDING", "EvreNoProcess: Progress: $progress")
    }

    override fun onSuccess() {
        CommonUtils.logDebug("DOWNLOAD_VIDEO_USER_BRANDING", "EvreNoProcess: Success")
        ApplicationContext.activityContext.showMediaSavedNotification(
            Uri.parse(outputPath), "video/*", null
        )
        val oc = openCallback
        // With no open callback, an ActionRunnable for the path is run on the UI thread instead.
        if (oc != null) {
            oc.invoke(outputPath)
        } else {
            (ApplicationContext.activityContext as BaseActivity).runOnUiThread(ActionRunnable(outputPath, 1))
        }
        EventTracker.trackEventWithData("premium_download", "premium_download_success", false)
        completionCallback.invoke(outputPath)
        // The flag is cleared only after completionCallback returns, so anything that callback
        // does still sees ffmpeg as busy.
        setFfmpegOccupied(false)
    }
}
