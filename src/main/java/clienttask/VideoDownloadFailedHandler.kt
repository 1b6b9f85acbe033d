/*
 * Failure callback for the video download; it only logs an event.
 */
package clienttask

import app.share.EventTracker

internal object VideoDownloadFailedHandler : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("ct_video_download_failed", false)
    }
}
