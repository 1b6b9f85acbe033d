package app.network

import java.util.concurrent.ConcurrentHashMap

/**
 * Key/value parameters for [ExtractorHttpClient.sendRequest]: appended to the URL as a query string for
 * a GET, sent as form parts otherwise.
 */
class RequestParams {
    val urlParams: ConcurrentHashMap<String, String> = ConcurrentHashMap()
}
