/*
 * Receives the guest token response, stores guest_token on the fetcher, records both tokens and
 * the current time in AuthState, then starts the tweet request. Any network failure, unparseable
 * JSON, missing token or thrown exception ends with onResult getting null results and null
 * metadata.
 */
package app.spread

import java.util.Calendar
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class GuestTokenCallback(private val fetcher: TwitterVideoFetcher) : HttpClient.RequestListener {
    override fun onFailure(code: Int) {
        fetcher.listener?.onResult()
    }
    override fun onResponse(code: Int, result: String?) {
        if (result.isNullOrEmpty()) {
            fetcher.listener?.onResult(null, null)
            return
        }
        try {
            val jsonParsed = try { JSONObject(result) } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            // get guest token
            fetcher.guestToken = (if (jsonParsed != null && jsonParsed.has("guest_token") && !jsonParsed.isNull("guest_token")) {
                try {
                    jsonParsed.getString("guest_token")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            } else null) ?: ""
            if (fetcher.guestToken.isNullOrEmpty()) {
                fetcher.listener?.onResult(null, null)
                return
            }
            // Tokens reach AuthState only after both are known, so this path never stores a bearer
            // token alongside an empty guest token.
            AuthState.bearerToken = fetcher.bearerToken
            AuthState.guestToken = fetcher.guestToken
            AuthState.timestamp = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
            fetcher.requestTweet()
        } catch (e: Exception) {
            e.printStackTrace()
            fetcher.listener?.onResult(null, null)
        }
    }
}
