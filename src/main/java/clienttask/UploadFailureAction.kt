/*
 * Logs a failed client task upload; nothing is deleted.
 */
package clienttask

import app.share.EventTracker

object UploadFailureAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("ct_video_upload_FAILED", false)
    }
}
