/*
 * Handles the response that starts the token chain. A non-empty body is passed to requestMedia to
 * locate the token source; a failure, an empty body or an exception reports onResult with no
 * results.
 */
package app.spread

class MediaCallback(private val fetcher: TwitterVideoFetcher) : HttpClient.RequestListener {
    override fun onFailure(code: Int) {
        fetcher.listener?.onResult()
    }
    override fun onResponse(code: Int, result: String?) {
        if (result.isNullOrEmpty()) {
            fetcher.listener?.onResult()
            return
        }
        try {
            TwitterVideoFetcher.requestMedia(fetcher, result)
        } catch (e: Exception) {
            e.printStackTrace()
            fetcher.listener?.onResult()
        }
    }
}
