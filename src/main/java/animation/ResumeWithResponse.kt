/*
 * Turns a suspended continuation into a (MediaProcessResponse) -> Unit callback; calling it
 * resumes the coroutine with that response, and only once.
 */
package animation

import com.android.zero.common.base.data.MediaProcessResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeWithResponse(
    private val continuation: CancellableContinuation<MediaProcessResponse>,
) : (MediaProcessResponse) -> Unit {
    override fun invoke(response: MediaProcessResponse) {
        continuation.resume(response)
    }
}
