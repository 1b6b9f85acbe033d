/*
 * Passes each FFmpeg progress, success and failure callback straight to the wrapped delegate,
 * adding no behavior.
 */
package app.creation.media

import ffmpeg.FfmpegCallback

class DelegatingUploadListener(@JvmField val delegate: FfmpegCallback) : FfmpegCallback {
    override fun onProgress(progress: Float) {
        delegate.onProgress(progress)
    }
    override fun onSuccess() {
        delegate.onSuccess()
    }
    override fun onFailure() {
        delegate.onFailure()
    }
}
