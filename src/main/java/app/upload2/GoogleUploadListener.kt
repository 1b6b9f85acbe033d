/*
 * Implements the upload callback for a Google storage upload. Progress is logged and passed to the
 * optional listener, failures are only logged, and success hands the object's output path to the
 * callback.
 */
package app.upload2

import app.aws.S3Uploader
import app.share.CommonUtils
import uploader.UploadProgressListener

class GoogleUploadListener(
    private val utility: UploaderUtility,
    private val objectPath: String,
    private val callback: (String) -> Unit,
    private val progressListener: UploadProgressListener?
) : S3Uploader.UploadCallback {
    override fun onProgress(progressPercentage: Int) {
        CommonUtils.logDebug(utility.tag, "Google Upload: progress $progressPercentage")
        progressListener?.onProgress(progressPercentage)
    }

    override fun onFailure(message: String) {
        CommonUtils.logDebug(utility.tag, "Google Upload: error $message")
    }

    override fun onSuccess(message: String) {
        CommonUtils.logDebug(utility.tag, "Google Upload: success $objectPath")
        // Only a message equal to Success, ignoring case, counts; for example, objectPath a/b.mp4
        // gives output/a/b.mp4 to the callback.
        if (message.equals("Success", true)) {
            val uploadedPath: String = "output/$objectPath"
            callback(uploadedPath)
        } else CommonUtils.logDebug(utility.tag, "Google Upload: $message")
    }
}
