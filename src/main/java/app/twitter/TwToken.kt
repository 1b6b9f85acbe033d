package app.twitter

import app.spread.HttpClient
import app.spread.MediaCallback
import app.spread.TwitterVideoFetcher
import com.android.zero.common.ApplicationContext

/**
 * Refreshes the Twitter bearer and guest tokens ahead of use: runs the page -> bearer -> guest
 * token chain of [TwitterVideoFetcher], whose last step stores both tokens in AuthState for the
 * tweet-video fetches that follow.
 */
object TwToken {

    fun fetchToken() {
        val fetcher = TwitterVideoFetcher(ApplicationContext.context)
        fetcher.tweetUrl = "https://twitter.com/"
        fetcher.client = HttpClient(fetcher.context)
        fetcher.client!!.request(false, fetcher.tweetUrl, null, null, false, null, MediaCallback(fetcher))
    }
}
