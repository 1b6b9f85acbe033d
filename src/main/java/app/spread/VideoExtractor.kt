/*
 * Fetches the page at url with a GET, scrapes the thumbnail and the SD, HD and FHD video URLs from
 * the raw text by regex, and reports them through VideoListener. fetch reuses or creates the
 * HttpClient in fetcher. Its listener hands non-empty responses to parseSources, which calls
 * extractField once per field and builds the FbFile list and VideoMeta. url is lateinit, so it
 * must be set before fetch. Empty responses, network failures and parse exceptions all end in
 * onVideoReady with no arguments.
 */
package app.spread

import android.content.Context
import app.spread.JsonHelper.getStringValue
import com.android.zero.beta_gamma.FbFile
import com.android.zero.beta_gamma.VideoMeta
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

class VideoExtractor(val context: Context) {
    fun fetch() {
        var params = SpreadableList()
        // release returns Unit for an existing fetcher, so run executes only when fetcher is null;
        // an existing client is reused after its pending calls are cancelled.
        fetcher?.release() ?: run { fetcher = HttpClient(context) }

        // params is empty, so the GET goes to url unchanged, with the common browser headers.
        fetcher!!.request(false, url, params, null, false, null,
            object : HttpClient.RequestListener {
                // The defaults pass a null list and null info; the ?: Unit keeps the return type
                // Unit when listener is null.
                override fun onFailure(statusCode: Int) = listener?.onVideoReady() ?: Unit

                override fun onResponse(statusCode: Int, response: String?) {
                    when { response.isNullOrEmpty() -> {
                        listener?.onVideoReady()
                    }
                    else -> try {
                        // Runs on the OkHttp callback thread, so the listener is called on that
                        // thread too.
                        parseSources(this@VideoExtractor, response)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onVideoReady()
                    }}
                }
            }
        )
    }

    fun extractField(source: String, pattern: String, restart: Boolean ): String {
        var string = ""
        try {
            val matcher = Pattern.compile(pattern).matcher(source)
            val isContain = matcher.find()
            if (!isContain) return when {
                // For pages that embed the JSON with escaped quotes, one retry turns \" into ";
                // passing false stops further recursion.
                restart -> extractField(source.replace("\\\"", "\""), pattern, false)
                else -> string
            }
            // A pattern without a capture group yields "".
            if (matcher.groupCount() < 1) return string
            // Wrapping the group in a JSON object lets JSONObject decode its escapes; a group that
            // is not valid JSON, such as one ending in a backslash, gives "" after the exception
            // is printed.
            val jsonValue = "{\"value\": \"${matcher.group(1)}\"}"
            var jsonObject: JSONObject? = null
            if (jsonValue.isNotEmpty()) {
                jsonObject = try { JSONObject(jsonValue) } catch (e: JSONException) { e.printStackTrace(); null }
            }
            return jsonObject.getStringValue("value") ?: string
        }
        catch (e: Exception) {
            e.printStackTrace()
            return string
        }
    }

    // Listeners
    var listener: VideoListener? = null
    interface VideoListener {
        /**
         * The defaults let failure paths call onVideoReady() with no data.
         */
        fun onVideoReady(list: ArrayList<FbFile>? = null, info: VideoMeta? = null)
        fun onFailure()
    }

    // Variables
    var fetcher: HttpClient? = null
    lateinit var url: String

    companion object {
        /**
         * Parse video sources
         */
        fun parseSources(extractor: VideoExtractor, response: String) {
            // The thumbnail uri is found only when the preferred_thumbnail, image and uri keys
            // follow each other exactly, with no spaces.
            val urlThumb = extractor.extractField(response,
                "preferred_thumbnail\":\\{\"image\":\\{\"uri\":\"(.*?)\"", true )
            val urlSd = extractor.extractField(response,
                "\"browser_native_sd_url\":\"(.*?)\"", true )
            val urlHd = extractor.extractField(response,
                "\"browser_native_hd_url\":\"(.*?)\"", true )
            val urlFhd = extractor.extractField(response,
                "\"browser_native_fhd_url\":\"(.*?)\"", true )

            // Only the URLs that were found are listed, in the order 480p, 720p, 1080p; the list
            // can be empty but is not null here.
            var list = ArrayList<FbFile>()
            if (urlSd.length > 0) list.add(FbFile("480p", urlSd))
            if (urlHd.length > 0) list.add(FbFile("720p", urlHd))
            if (urlFhd.length > 0) list.add(FbFile("1080p", urlFhd))

            // The thumbnail is passed even when empty, and the requested url becomes the link.
            var info = VideoMeta(thumbnail = urlThumb, link = extractor.url)
            extractor.listener?.onVideoReady(list, info
            )
        }
    }
}
