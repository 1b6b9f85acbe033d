/*
 * Resumes the Firestore query's coroutine with null when the query fails, so the caller sees no
 * response; a failure to resume is reported rather than thrown.
 */
package app.feed.data

import app.helpers.reportException
import com.android.zero.feed.domain.data.WidgetResponse
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

internal class QueryFailureListener(val continuation: CancellableContinuation<WidgetResponse?>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        // The completion listener may already have resumed the continuation.
        try {
            continuation.resume(null, null)
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
