/*
 * Failure callback for the video upload; it only logs an event.
 */
package clienttask

import app.share.EventTracker

internal object VideoUploadFailedHandler : () -> Unit {

    override fun invoke() {
        EventTracker.trackEvent("ct_video_upload_FAILED", false)
    }
}
