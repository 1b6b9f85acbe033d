package app.network

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import app.callbacks.StringCallback
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Resolves the playable streams of the watch page at url. extract() loads the page (blocking, into
 * result and pageHtml); download() then asks the player endpoint for the streams, and
 * PlayerPageCallback hands them to listener, falling back to the player response in the page.
 */
class VideoExtractor(val context: Context) {

    interface Callback {
        fun onResult(result: SparseArray<VideoStream>?, error: VideoErrorInfo?)
        fun onFailure()
    }

    var listener: Callback? = null
    /** Sent as the Cookie header of both requests; empty sends none. */
    var cookies: String = ""
    var client: ExtractorHttpClient? = ExtractorHttpClient(context)
    var url: String = ""
    /** The loaded page, written by ResultWaiter; null when the page could not be loaded. */
    var result: String? = null
    var pageHtml: String = ""
    var details: VideoErrorInfo? = null
    val lock = ReentrantLock()
    val condition = lock.newCondition()

    /** Loads the watch page, waiting at most 30 seconds for it. */
    fun extract() {
        result = null
        val waiter = ResultWaiter(this)
        lock.lock()
        try {
            client?.sendRequest(true, url, null, cookieHeaders(), false, null, object : ExtractorHttpClient.Callback {
                override fun onSuccess(responseCode: Int, responseBody: String?) {
                    if (responseBody.isNullOrEmpty()) waiter.onError("empty page") else waiter.onSuccess(responseBody)
                }

                override fun onFailure(responseCode: Int) {
                    waiter.onError("code $responseCode")
                }
            })
            condition.await(30, TimeUnit.SECONDS)
        } finally {
            lock.unlock()
        }
        pageHtml = result.orEmpty()
    }

    /** Requests the player response for the video id in url; the result reaches listener. */
    fun download() {
        val videoId = Uri.parse(url).getQueryParameter("v")
        if (videoId.isNullOrEmpty()) {
            listener?.onResult(null, null)
            return
        }
        val body = JSONObject()
            .put("videoId", videoId)
            .put(
                "context", JSONObject().put(
                    "client", JSONObject()
                        .put("clientName", "ANDROID")
                        .put("clientVersion", "19.40.35")
                        .put("androidSdkVersion", 30)
                )
            )
        client?.sendRequest(
            false, "https://www.youtube.com/youtubei/v1/player", null, cookieHeaders(), true,
            body.toString(), PlayerPageCallback(this)
        )
    }

    /** The body as JSON; null when it is not a JSON object. Also records its playability. */
    fun parseJson(body: String): JSONObject? {
        return try {
            val json = JSONObject(body)
            json.optJSONObject("playabilityStatus")?.let {
                details = VideoErrorInfo(it.optString("status", null), it.optString("reason", null))
            }
            json
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The streams of a player response keyed by itag; streams without a direct url (ciphered) are
     * left out. Null when the response has none.
     */
    fun parseStreams(body: String): SparseArray<VideoStream>? {
        val streamingData = parseJson(body)?.optJSONObject("streamingData") ?: return null
        val streams = SparseArray<VideoStream>()
        for (key in listOf("formats", "adaptiveFormats")) {
            val formats = streamingData.optJSONArray(key) ?: continue
            for (i in 0 until formats.length()) {
                val format = formats.optJSONObject(i) ?: continue
                val streamUrl = format.optString("url")
                if (streamUrl.isEmpty()) continue
                val itag = format.optInt("itag", -1)
                streams.put(
                    itag,
                    VideoStream(
                        streamUrl,
                        VideoStream.Format(itag),
                        format.optString("approxDurationMs").toLongOrNull() ?: 0L,
                        if (format.has("width")) format.optInt("width") else null,
                        if (format.has("height")) format.optInt("height") else null
                    )
                )
            }
        }
        return if (streams.size() == 0) null else streams
    }

    private fun cookieHeaders(): HashMap<String, String>? =
        if (cookies.isEmpty()) null else hashMapOf("Cookie" to cookies)
}
