/*
 * Bridges an HMS action callback to a suspended coroutine, resuming it with true on success or
 * false on error; the isActive check skips continuations already resumed or cancelled.
 */
package app.audio

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class EndRoomListener(private val continuation: CancellableContinuation<Boolean>) :
    HMSActionResultListener {
    override fun onError(error: HMSException) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onSuccess() {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
