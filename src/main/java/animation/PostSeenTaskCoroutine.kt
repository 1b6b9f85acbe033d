package animation

import app.helpers.reportException
import app.net.gzip.NetworkClient2
import app.share.ApiConfig

internal class PostSeenTaskCoroutine {
    /**
     * Any exception is reported and never rethrown to the caller.
     */
    suspend fun postSeenTaskCompleted() {
        try {
            NetworkClient2.getService(ApiConfig)
                .markTaskCompleted("POST_SEEN_TASK")
        } catch (e: Exception) {
            e.reportException()
        }
    }
}
