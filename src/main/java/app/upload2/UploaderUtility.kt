/*
 * Wraps two upload clients that are built from the application on first use: an S3 uploader and a
 * media uploader for Google storage. The S3 path reports a share URL trimmed to start at a folder,
 * or null on failure. The Google path reports output/ plus the object name on success and nothing
 * on failure. Each upload call replaces that client's single callback field.
 */
package app.upload2

import android.app.Application
import app.aws.S3Uploader
import app.aws.S3Utils
import app.share.CommonUtils
import app.upload.MediaUploader
import com.android.zero.common.ApplicationContext
import uploader.UploadProgressListener

class UploaderUtility(application: Application) {
    val tag: String = "UploaderUtility"
    val uploadClient by lazy {
        S3Uploader(application)
    }

    private val fileClient by lazy {
        MediaUploader(application)
    }

    fun uploadFile(
        toUploadPath: String,
        bucketPath: String,
        bucketFolderPath: String,
        progressListener: UploadProgressListener?,
        uploadedPath: (String?) -> Unit,
    ) {
        // Set once the upload has started; read by the success callback
        var path: String? = null
        uploadClient.callback = object : S3Uploader.UploadCallback {
            override fun onSuccess(message: String) {
                CommonUtils.logDebug(tag, "onUploadSuccess")
                val s3Path = S3Utils.generates3ShareUrl(ApplicationContext.context, path, bucketPath)
                // The share URL is cut to start at the first match of the folder text; for
                // example, host/bucket/videos/x.mp4 with folder videos/ gives videos/x.mp4.
                val startIndex = s3Path.indexOf(bucketFolderPath!!)
                val edit = s3Path.subSequence(startIndex, s3Path.length)
                CommonUtils.logDebug(
                    tag,
                    edit
                )
                uploadedPath(edit.toString())
            }

            override fun onProgress(progressPercentage: Int) {
                CommonUtils.logDebug(tag, progressPercentage)
                progressListener?.onProgress(progressPercentage)
            }

            override fun onFailure(message: String) {
                CommonUtils.logDebug(tag, "onUploadError")

                // On failure the caller gets null, so it must treat null as a failed upload.
                uploadedPath(null)
            }
        }
        path = uploadClient.uploadFile(toUploadPath, bucketPath)
    }

    /**
     * Uploads to Google storage under bucketPath; uploadedPath gets the stored object's path
     * under output/ once the upload succeeds. Failures are only logged.
     */
    fun uploadToGoogleCloud(
        toUploadPath: String,
        bucketPath: String,
        bucketFolderPath: String,
        progressListener: UploadProgressListener?,
        uploadedPath: (String) -> Unit,
    ) {
        // The returned object name becomes the listener's objectPath, so success reports output/
        // followed by that name.
        val objectName = fileClient.uploadMedia(toUploadPath, bucketPath, null, null)
        fileClient.callback = GoogleUploadListener(this, objectName, uploadedPath, progressListener)
    }
}
