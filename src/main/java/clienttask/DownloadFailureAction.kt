/*
 * Logs a failed video download for a client task, and does nothing else.
 */
package clienttask

import app.share.EventTracker

object DownloadFailureAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("ct_video_download_failed", false)
    }

}
