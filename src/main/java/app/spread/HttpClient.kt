/*
 * Wraps one OkHttp client with 60-second timeouts and sends asynchronous GET or POST requests
 * built from a SpreadableList of parameters, optional caller headers and an optional raw JSON
 * body. request checks the URL and builds the headers. For GET it appends the parameters to the
 * query string, and for POST it encodes them as a form or sends the raw JSON. It then enqueues the
 * call with a ResponseCallback that reports to the RequestListener. The released flag is shared
 * with ResponseCallback: request clears it before enqueueing and the callback sets it when a
 * response or failure arrives, so release cancels calls only while a request is outstanding.
 */
package app.spread

import android.content.Context
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

// ================================================================================================
// CLASS: HttpClient - HTTP client wrapper with a simple request method
// ================================================================================================
class HttpClient(context: Context) {

    /**
     * Shared by every request; if it becomes null, request builds a new one before sending.
     */
    var client: OkHttpClient? = null
    /**
     * False from a request's enqueue until ResponseCallback marks that request finished; release
     * checks it.
     */
    var released = false

    init {
        createClient()
    }

    /**
     * Does nothing once ResponseCallback has set released, until the next request clears it.
     */
    fun release() {
        if (released) return
        // cancelAll cancels every queued and running call of this client's dispatcher, not only
        // the latest one; any exception is printed and swallowed.
        try { client?.dispatcher?.cancelAll() }
        catch (e: Exception) { e.printStackTrace() }
    }

    private fun createClient() {
        // Connect, read and write each time out after 60 seconds.
        client = with(OkHttpClient.Builder()) {
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            build()
        }
    }

    /**
     * Sends a GET or POST request to [url] and reports the result to [listener].
     */
    fun request(isPost: Boolean, url: String, requestParams: SpreadableList?, requestHeaders: HashMap<String, String>?, isRawJson: Boolean, postBodyRaw: String?, listener: RequestListener?, isContentType: Boolean = false) {
        // A URL that is empty or does not start with http is reported as status -100 and nothing
        // is sent; https URLs pass this check.
        if (url.isEmpty() || !url.startsWith("http")) {
            listener?.onFailure(-100)
            return
        }
        // Builds a client only when the current one is null.
        client ?: createClient()

        // Common header
        val headerHashMap = HashMap<String, String>()
        // Caller headers are copied first, so when isContentType is false the fixed headers below
        // overwrite caller values with the same names.
        requestHeaders?.forEach { (key, value) -> headerHashMap[key] = value }
        // With isContentType true, only the caller's headers are sent.
        if (!isContentType) {
            headerHashMap["User-Agent"] = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36"
            headerHashMap["Accept"] = "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7"
            headerHashMap["Accept-Language"] = "vi,vi-VN;q=0.9,fr-FR;q=0.8,fr;q=0.7,en-US;q=0.6,en;q=0.5"
            headerHashMap["Accept-Charset"] = "ISO-8859-1,utf-8;q=0.7,*;q=0.7"
            headerHashMap["Cookie"] = "_ga=GA_PLACEHOLDER; _gid=GID_PLACEHOLDER; guest_id=GUEST_ID_PLACEHOLDER; guest_id_marketing=GUEST_ID_PLACEHOLDER; guest_id_ads=GUEST_ID_PLACEHOLDER; external_referer=EXTERNAL_REFERER_PLACEHOLDER; g_state={\"i_p\":1695980198698,\"i_l\":3}; gt=GUEST_TOKEN_PLACEHOLDER; personalization_id=\"PERSONALIZATION_ID_PLACEHOLDER\"; ct0=CSRF_TOKEN_PLACEHOLDER"
        }
        // OkHttp validates header names and values here and throws before any call is made if one
        // is rejected.
        val headers = headerHashMap.toHeaders()

        // Request Builder
        val requestBuilderClient = with (Request.Builder()) {
            headers(headers)
            this
        }

        // Request body
        val request = when (isPost) {
            false -> {
                var urlAppendParams = when (url) {
                    "" -> ""
                    else -> {
                        var items = ""
                        var isFirstItem = true
                        // requestParams.items is treated as a String-to-String map; a null
                        // requestParams gives an empty iterator.
                        val it: Iterator<Map.Entry<String, String>> = (requestParams?.items as Map<String, String>?)?.entries?.iterator()
                            ?: emptyMap<String, String>().entries.iterator()
                        while (it.hasNext()) {
                            val (key, value) = it.next()
                            if (!isFirstItem) items += "&"
                            items += "$key=$value"
                            isFirstItem = false
                        }
                        if (items.isNotEmpty()) "$url${
                            when {!url.contains("?") -> "?"; else -> "&"}}$items" else url
                    }
                }
                // GET request
                with(requestBuilderClient) {
                    url(urlAppendParams); build()
                }
            }
            true -> {
                // POST request body
                when { isRawJson && !postBodyRaw.isNullOrEmpty() -> {
                    // Raw JSON body, sent without the common headers
                    val jsonType = "application/json; charset=utf-8".toMediaType()
                    // If jsonType.charset(null) returns null, charset=utf-8 is appended to the type
                    // string and UTF-8 stays the encoding. Otherwise the resolved charset is used.
                    var mediaType: MediaType? = jsonType
                    var charset = Charsets.UTF_8
                    val resolvedCharset = jsonType.charset(null)
                    if (resolvedCharset == null) {
                        mediaType = "$jsonType; charset=utf-8".toMediaTypeOrNull()
                    } else {
                        // Here the type string already carries charset=utf-8, so the resolved
                        // charset is UTF-8 and this branch is the one taken.
                        charset = resolvedCharset
                    }
                    // The !! holds because this branch requires postBodyRaw to be non-empty.
                    val bytes = postBodyRaw!!.toByteArray(charset)
                    with(Request.Builder()) {
                        url(url)
                        // The offset 0 and full length send the whole byte array.
                        post(bytes.toRequestBody(mediaType, 0, bytes.size))
                        build()
                    }
                }
                else -> {
                    // Form-encoded body
                    var itemsString = ""
                    val bodyFormUrl: FormBody = when (requestParams) {
                        // Null parameters give an empty form body, so the POST still carries a
                        // form content type with no fields.
                        null -> FormBody.Builder().build()
                        else ->  {
                            val itKeyValue: Iterator<Map.Entry<String, String>> = (requestParams.items as Map<String, String>).entries.iterator()
                            val formBuilder = FormBody.Builder()
                            while (itKeyValue.hasNext()) {
                                val (key, value) = itKeyValue.next()
                                // Names and values are form-encoded (space as '+').
                                formBuilder.add(key, value)

                                if(itemsString.isNotEmpty()) itemsString += " \n "
                                itemsString += "key = $key _value = $value"
                            }
                            formBuilder.build()
                        } }

                    // requestBuilderClient already carries the common headers, unlike the JSON
                    // branch, which starts from a fresh builder.
                    with(requestBuilderClient) {
                        url(url); post(bodyFormUrl); build()
                    }
                }
                }
            }
        }

        // Send the request asynchronously
        val call = client!!.newCall(request)
        // Cleared for each request, so release cancels it until its callback sets released
        released = false
        // enqueue returns at once; the listener is later called on an OkHttp dispatcher thread,
        // not on the caller's thread.
        call.enqueue(
            ResponseCallback(listener, this)
        )
    }

    /**
     * Definition of response listener
     */
    interface RequestListener {
        /**
         * Called for every HTTP response whatever its status code, including 4xx and 5xx, with the
         * body text or null.
         */
        fun onResponse(statusCode: Int, response: String?)
        /**
         * The negative codes come from this client: -100 for a rejected URL and -101 for a network
         * failure; a failed body read passes the HTTP code.
         */
        fun onFailure(statusCode: Int)
    }
}
