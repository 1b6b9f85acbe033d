/*
 * Marks the fixed task "POST_SEEN_TASK" as done on the server; any exception is reported and
 * swallowed, so callers never see a failure.
 */
package animation

import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig

internal class PostSeenTaskCoroutine {
    suspend fun postSeenTaskCompleted() {
        try {
            ApiClient.getService(ApiConfig)
                .markTaskCompleted("POST_SEEN_TASK")
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
