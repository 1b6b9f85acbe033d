/*
 * Handles the response to the request that requestMedia sends. A non-empty body goes to
 * requestGuestToken. A network failure, an empty body or a thrown exception reports onResult with
 * no results.
 */
package app.spread

class BearerCallback(private val fetcher: TwitterVideoFetcher) : HttpClient.RequestListener {
    override fun onFailure(code: Int) {
        fetcher.listener?.onResult()
    }
    override fun onResponse(code: Int, result: String?) {
        if (result.isNullOrEmpty()) {
            fetcher.listener?.onResult()
            return
        }
        try {
            TwitterVideoFetcher.requestGuestToken(fetcher, result)
        } catch (e: Exception) {
            e.printStackTrace()
            fetcher.listener?.onResult()
        }
    }
}
