/*
 * Turns a tweet link or id into a list of video variants plus title, cover and name metadata,
 * through a chain of HTTP calls on one shared HttpClient. requestMedia finds a URL in a page body,
 * BearerCallback hands that URL's response to requestGuestToken, which extracts a bearer token and
 * asks for a guest token, and GuestTokenCallback stores it and calls requestTweet. tweetUrl must
 * be set and buildGraphqlUrl called before requestTweet, which sends to apiUrl. The callbacks fill
 * bearerToken and guestToken, and addAuthHeaders reads them. Results and failures both arrive
 * through listener.onResult, with null arguments meaning failure.
 */
package app.spread

import android.content.Context
import android.util.Base64

import com.android.zero.beta_gamma.VideoMeta
import com.android.zero.beta_gamma.XFile

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/*
 * TwitterVideoFetcher is a helper to get tweet infos and video download links.
 */
class TwitterVideoFetcher(val context: Context) {

    /**
     * Base64 strings decoded only where used: tweetApiUrl becomes the base of apiUrl,
     * guestTokenUrl is the guest token request target, and bearerSourceUrl is both a regex prefix
     * and the URL base in requestMedia.
     */
    val tweetApiUrl = "aHR0cHM6Ly90d2l0dGVyLmNvbS9pL2FwaS9ncmFwaHFsL0RKUzNCZGhVaGNhRXBaN0I3aXJKRGcvVHdlZXRSZXN1bHRCeVJlc3RJZD92YXJpYWJsZXM9"
    val guestTokenUrl = "aHR0cHM6Ly9hcGkudHdpdHRlci5jb20vMS4xL2d1ZXN0L2FjdGl2YXRlLmpzb24="
    val bearerSourceUrl = "aHR0cHM6Ly9hYnMudHdpbWcuY29tL3Jlc3BvbnNpdmUtd2ViL2NsaWVudC13ZWIvbWFpbg=="

    val tweetUrlPattern: Pattern = Pattern.compile("(http|https)://(www\\.|m.|)twitter\\.com/(.+?)/status/(.+?)( |\\z|&)")

    /**
     * Failures reach this listener as onResult with null arguments, not through onFailure.
     */
    var listener: VideoCallback? = null

    /**
     * requestTweet creates this lazily; requestMedia and requestGuestToken dereference it with !!,
     * so it must exist before they run.
     */
    var client: HttpClient? = null

    /**
     * May hold a full link or a bare id. buildGraphqlUrl reads it and parseVariants copies it into
     * VideoMeta.
     */
    var tweetUrl = ""
    var apiUrl = ""
    /**
     * An empty string means the token is absent, and addAuthHeaders then leaves out that header.
     */
    var bearerToken = ""
    var guestToken = ""

    interface VideoCallback {
        /**
         * Both parameters default to null, so a bare onResult() is how every stage reports
         * failure.
         */
        fun onResult(results: ArrayList<XFile>? = null, video: VideoMeta? = null)
        fun onFailure()
    }

    /**
     * Only releases the client. The fetcher's fields and listener are left as they are, and
     * nothing happens while client is null.
     */
    fun cancel() {
        client?.release()
    }

    /*
     * Calls the Twitter API to process the tweet.
     */
    fun requestTweet() {
        // On a repeat call the existing client goes through cancel(), then the same instance is
        // reused for the new request rather than replaced.
        if (client == null) {
            client = HttpClient(context)
        } else cancel()

        // The headers carry whichever bearer and guest tokens are set at this moment. apiUrl is
        // passed as is, even if buildGraphqlUrl never set it.
        client!!.request(false, apiUrl, null, addAuthHeaders(hashMapOf()),
            false, null, object: HttpClient.RequestListener {
                override fun onFailure(code: Int) {
                    listener?.onResult()
                }

                override fun onResponse(code: Int, result: String?) {
                    if (result.isNullOrEmpty()) {
                        listener?.onResult()
                        return
                    }
                    try {
                        // parseVariants reports to listener itself. Anything it throws, such as a
                        // non-object variant entry, is caught below and reported as onResult with
                        // no results.
                        parseVariants(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onResult()
                    }
                }
            })
    }

    /*
     * Builds the request url for the API query.
     */
    fun buildGraphqlUrl() {
        var tweetKey = tweetUrl
        // A value not starting with http, in any letter case, is taken as the id itself. A link is
        // reduced to group 4 of tweetUrlPattern, and no match or an error gives an empty key.
        if (tweetUrl.startsWith("http", true)) {
            tweetKey = try {
                val m = tweetUrlPattern.matcher(tweetUrl)
                if (m.find() && m.groupCount() >= 4) m.group(4) ?: "" else ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        // With an empty key, apiUrl keeps whatever an earlier call left in it.
        if (tweetKey.isNotEmpty()) {
            val baseUrl = try {
                String(Base64.decode(tweetApiUrl, Base64.DEFAULT), Charsets.UTF_8).trim()
            } catch (e: Exception) {
                ""
            }
            // The key is inserted unencoded into a URL-encoded variables object, followed by a
            // fixed features object. Id 123 gives %7B%22tweetId%22%3A%22123%22..., which reads
            // {"tweetId":"123",...} once decoded.
            apiUrl =
                baseUrl + "%7B%22tweetId%22%3A%22" + tweetKey + "%22%2C%22withCommunity%22%3Afalse%2C%22includePromotedContent%22%3Afalse%2C%22withVoice%22%3Afalse%7D&features=%7B%22creator_subscriptions_tweet_preview_api_enabled%22%3Atrue%2C%22tweetypie_unmention_optimization_enabled%22%3Atrue%2C%22responsive_web_edit_tweet_api_enabled%22%3Atrue%2C%22graphql_is_translatable_rweb_tweet_is_translatable_enabled%22%3Atrue%2C%22view_counts_everywhere_api_enabled%22%3Atrue%2C%22longform_notetweets_consumption_enabled%22%3Atrue%2C%22responsive_web_twitter_article_tweet_consumption_enabled%22%3Afalse%2C%22tweet_awards_web_tipping_enabled%22%3Afalse%2C%22freedom_of_speech_not_reach_fetch_enabled%22%3Atrue%2C%22standardized_nudges_misinfo%22%3Atrue%2C%22tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled%22%3Atrue%2C%22longform_notetweets_rich_text_read_enabled%22%3Atrue%2C%22longform_notetweets_inline_media_enabled%22%3Atrue%2C%22responsive_web_graphql_exclude_directive_enabled%22%3Atrue%2C%22verified_phone_label_enabled%22%3Afalse%2C%22responsive_web_media_download_video_enabled%22%3Afalse%2C%22responsive_web_graphql_skip_user_profile_image_extensions_enabled%22%3Afalse%2C%22responsive_web_graphql_timeline_navigation_enabled%22%3Atrue%2C%22responsive_web_enhance_cards_enabled%22%3Afalse%7D"
        }
    }

    /*
     * Generic helper to get all matching items with regex.
     */
    fun matchArray(dataSource: String, pattern: String, shouldSanitize: Boolean): String {
        // Wraps the first capture group in brackets so JSONArray can parse it. For
        // "variants":[{"a":1},{"b":2}] and the pattern in parseVariants this gives
        // [{"a":1},{"b":2}]. With no match and shouldSanitize set, it retries once on text where
        // each \" became ", which finds JSON embedded as an escaped string; the retry passes
        // false, so recursion stops there. No group, no match or an exception gives an empty
        // string.
        return try {
            val p = Pattern.compile(pattern)
            val m = p.matcher(dataSource)
            if (m.find()) {
                if (m.groupCount() < 1) ""
                else {
                    "[" + m.group(1) + "]"
                }
            } else {
                if (shouldSanitize) {
                    matchArray(dataSource.replace("\\\"", "\"", false), pattern, false)
                } else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /*
     * Generic helper to get the first matching value with regex.
     */
    fun findValue(dataSource: String, pattern: String, shouldSanitize: Boolean): String {
        // Matching and the single unescaping retry work as in matchArray, but only the first group
        // is used and it is decoded as a JSON string.
        return try {
            val p = Pattern.compile(pattern)
            val m = p.matcher(dataSource)
            if (m.find()) {
                if (m.groupCount() < 1) ""
                else {
                    // the match is wrapped into a json object so that escaped characters get decoded
                    val valueObj = try {
                        JSONObject("{\"value\": \"" + m.group(1) + "\"}")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    // If the capture holds a raw quote or a bad escape, the wrapper fails to parse
                    // and the result is empty rather than the raw text.
                    val value = if (valueObj != null && valueObj.has("value") && !valueObj.isNull("value")) {
                        try {
                            valueObj.getString("value")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                    } else null
                    value ?: ""
                }
            } else {
                if (shouldSanitize) {
                    findValue(dataSource.replace("\\\"", "\"", false), pattern, false)
                } else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /*
     * Adds the auth headers for the API request.
     */
    fun addAuthHeaders(headers: HashMap<String, String>): HashMap<String, String> {
        // The given map is filled and returned, so callers can pre-set other headers such as
        // User-Agent.
        if (bearerToken.isNotEmpty()) {
            headers["Authorization"] = "Bearer $bearerToken"
        }
        if (guestToken.isNotEmpty()) {
            headers["X-Guest-Token"] = guestToken
        }
        return headers
    }

    /*
     * Finishes the tweet process by responding to the requester.
     * Here we get the tweet data and the video download links from the json response using regex
     * and send them to the requester as the results.
     */
    private fun parseVariants(callResult: String) {
        // An empty string from matchArray makes JSONArray throw, so result is null and the
        // listener still gets an empty list with metadata.
        val result = try {
            JSONArray(matchArray(callResult, "\"variants\":\\[(.*?)\\]", true))
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        val variantList = arrayListOf<XFile>()
        result?.let {
            for (i in 0 until it.length()) {
                val mediaElement = it.getJSONObject(i)
                // Entries without a url are skipped.
                val videoSrc = JsonHelper.run { mediaElement.getStringValue("url") } ?: ""
                if (videoSrc.isNotEmpty()) {
                    val contentType = JsonHelper.run { mediaElement.getStringValue("content_type") }
                    // A missing or unreadable bitrate becomes 0.
                    val bitrate = if (JsonHelper.hasValue(mediaElement, "bitrate")) {
                        try {
                            mediaElement.getLong("bitrate")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            0L
                        }
                    } else 0L
                    variantList.add(
                        XFile(
                            when {
                                videoSrc.contains("7680x", true) -> "8K"
                                videoSrc.contains("3840x", true) -> "4K"
                                videoSrc.contains("2560x", true) -> "1440p"
                                videoSrc.contains("2048x", true) -> "1080p-2"
                                videoSrc.contains("1920x", true) || videoSrc.contains("1080x", true) -> "1080p"
                                videoSrc.contains("1280x", true) || videoSrc.contains("720x", true) -> "720p"
                                videoSrc.contains("854x", true) || videoSrc.contains("640x480", true) || videoSrc.contains("540x", true) -> "480p"
                                videoSrc.contains("640x", true) -> "360p"
                                videoSrc.contains("426x", true) || videoSrc.contains("480x", true) || videoSrc.contains("320x", true) -> "240p"
                                else ->  "HD"
                            },
                            videoSrc,
                            null,
                            contentType,
                            bitrate)
                    )
                }
            }
        }
        // Each value is the first match anywhere in the whole response, not within a variant, and
        // is empty when nothing matches.
        val videoCover = findValue(callResult, "media_url_https\":\"(.*?)\"", true)
        val videoTitle = findValue(callResult, "full_text\":\"(.*?)\"", true)
        val videoInfo = findValue(callResult, "\"name\":\"(.*?)\"", true)
        val videoData = VideoMeta(videoTitle, tweetUrl, videoCover, videoInfo)
        listener?.onResult(variantList, videoData)
    }

    companion object {
        /*
         * Looks up the source url in the response and requests it to read the bearer token from.
         */
        fun requestMedia(fetcher: TwitterVideoFetcher, callResult: String) {
            val sourceBase = try {
                String(Base64.decode(fetcher.bearerSourceUrl, Base64.DEFAULT), Charsets.UTF_8).trim()
            } catch (e: Exception) {
                ""
            }
            // The decoded prefix is placed into the regex, so the capture runs from just after it
            // to the next double quote. The full URL is then rebuilt as prefix plus path.
            val sourcePath = fetcher.findValue(callResult, "$sourceBase(.*?)\"", true)
            if (sourcePath.isEmpty()) {
                fetcher.listener?.onResult(null, null)
            } else {
                val sourceUrl = sourceBase + sourcePath
                // Needs a client already created by requestTweet. It sends only a Referer header,
                // and the response goes to BearerCallback.
                fetcher.client!!.request(false, sourceUrl,
                    null, hashMapOf("Referer" to "https://twitter.com/"),
                    false, null, BearerCallback(fetcher))
            }
        }

        /*
         * Reads the bearer token from the response and requests a guest token with it.
         */
        fun requestGuestToken(fetcher: TwitterVideoFetcher, callResult: String) {
            // Takes the first quoted string starting with "Bearer ", with escapes decoded, so
            // "Bearer abc" gives abc. It is stored before the next request so that addAuthHeaders
            // adds the Authorization header.
            fetcher.bearerToken = fetcher.findValue(callResult, "\"Bearer (.*?)\"", true)
            if (fetcher.bearerToken.isEmpty()) {
                fetcher.listener?.onResult(null, null)
            } else {
                // This request passes true as both its first and last arguments and adds a browser
                // User-Agent. Any guest token left from an earlier run is sent too, because
                // addAuthHeaders copies whatever is set. A failed decode leaves an empty URL.
                fetcher.client!!.request(true, try {
                    String(Base64.decode(fetcher.guestTokenUrl, Base64.DEFAULT), Charsets.UTF_8).trim()
                } catch (e: Exception) { "" }, null, fetcher.addAuthHeaders(hashMapOf(
                    "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36"
                )), false, null, GuestTokenCallback(fetcher), true)
            }
        }
    }
}
