/*
 * Callback that resumes a waiting coroutine with its string and does nothing once the continuation
 * is no longer active, so a second call is ignored.
 */
package app.upload2

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class StringResumeLambda(private val continuation: CancellableContinuation<String>) : (String) -> Unit {
    override fun invoke(result: String) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
