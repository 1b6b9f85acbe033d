/*
 * Handles the result of posting a comment. Success marks the upload completed, logs it, tells the
 * view model and navigates back. Failure logs it and hands over to onPostFailed.
 */
package app.creation

import app.share.setFfmpegOccupied

class PostCommentResultHandler(
    private val fragment: UploadStatusFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.uploadCompleted = true
            fragment.eventTracker.trackEvent(
                eventType = "comment_successful", eventDesc = "post_page",
                markAsImpression = true,
            )
            fragment.viewModel.onCommentPosted()
            fragment.activity?.onBackPressed()
        } else {
            fragment.eventTracker.logEvent("comment_failed")
            fragment.onPostFailed()
        }
        // The ffmpeg busy flag is released on both outcomes.
        setFfmpegOccupied(false)
    }

}
