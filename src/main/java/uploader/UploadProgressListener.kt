package uploader

/**
 * Receives the percentage (0-100) of a running upload.
 */
interface UploadProgressListener {
    fun onProgress(progress: Int)
}
