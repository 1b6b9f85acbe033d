package app.network

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import okhttp3.Call
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.checkOffsetAndCount
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

// Class for handling network client operations
@StabilityInferred(parameters = 0)
class ExtractorHttpClient(context: Context) {
    /**
     * If this is null, sendRequest creates a default client before building the request.
     */
    var client: OkHttpClient? = null
    /**
     * Set true by ResponseCallback after any response or failure and cleared when a request is
     * enqueued; while true, cancelAll returns without cancelling.
     */
    var finished = false;

    init {
        // Build the OkHttpClient instance with specified timeouts
        val builder = OkHttpClient.Builder().apply {
            // All three timeouts set on the builder are 60 seconds.
            val seconds = TimeUnit.SECONDS
            connectTimeout(60.toLong(), seconds)
            readTimeout(60.toLong(), seconds)
            writeTimeout(60.toLong(), seconds)
        }
        client = builder.build()
    }

    // Function to cancel all pending network requests
    fun cancelAll() {
        if (finished) return
        try {
            // If client is null, nothing is called; exceptions are printed, not rethrown.
            client?.dispatcher?.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Function to send a network request
    fun sendRequest(
        get: Boolean,
        url: String,
        headers: RequestParams?,
        cookies: HashMap<String, String>?,
        postJson: Boolean,
        jsonData: String?,
        callback: Callback?
    ) {
        // Check if the URL is empty or doesn't start with "http"
        if (url.isEmpty() || !url.startsWith("http")) {
            // -100 is reported synchronously and no request is made; any URL starting with "http"
            // passes this check.
            callback?.onFailure(-100)
            return
        }

        // Create a new client if it doesn't exist
        if (client == null) {
            // Uses the no-argument constructor, not the builder configured in init.
            client = OkHttpClient()
        }

        var resultUrl = url

        // Map of request headers, starting with the User-Agent
        val cookiesHeaderMap = hashMapOf(
            "User-Agent" to
                "com.google.android.youtube/19.40.35 (Linux; U; Android 11) gzip"
        )

        // Add cookies to the headers map if not null
        cookies?.let {
            for (item in it) {
                // Cookie entries become header names, so an entry keyed "User-Agent" replaces the
                // default one.
                cookiesHeaderMap[item.key] = item.value
            }
        }

        val requestBuilder: Request.Builder = Request.Builder()

        // Attach the headers to the request
        val requestHeaders: Headers = cookiesHeaderMap.toHeaders()
        requestBuilder.headers(requestHeaders)

        val request: Request

        // If it's a GET request, modify the URL with parameters if available
        if (get) {
            if (resultUrl.isNotEmpty()) {
                headers?.let {
                    val paramsMap: Map<String, String> = it.urlParams
                    var params = ""
                    // firstItem turns true after the first pair, so '&' goes only between pairs,
                    // in map iteration order; {a=1, b=2} gives "a=1&b=2"; names and values are URL-encoded,
                    // so {q="a&b c"} gives "q=a%26b+c".
                    var firstItem = false
                    for ((key, value) in paramsMap) {
                        if (firstItem) {
                            params += '&'
                        }
                        firstItem = true
                        params = "$params${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
                    }
                    if (params.isNotEmpty()) {
                        resultUrl = StringBuilder(resultUrl).apply {
                            // '&' is used when the URL already has a query: ".../p" becomes
                            // ".../p?a=1", ".../p?x=1" becomes ".../p?x=1&a=1".
                            append(if (!resultUrl.contains("?")) '?' else '&')
                            append(params)
                        }.toString()
                    }
                }
            }

            requestBuilder.url(resultUrl)
            request = requestBuilder.build()
        } else if (postJson && jsonData != null && jsonData.isNotEmpty()) {
            // Reached only for a non-GET with postJson and non-empty jsonData; a null or empty
            // body falls through to the multipart branch.
            val jsonType = "application/json; charset=utf-8".toMediaType()
            var contentType: MediaType? = jsonType
            // Set the request URL and build the request body if it's not a GET request
            requestBuilder.url(resultUrl)
            var charset: Charset = Charsets.UTF_8
            val plugin = jsonType.charset(null)
            // A content type without a charset gets UTF-8 added to it
            if (plugin == null) {
                contentType = "$jsonType; charset=utf-8".toMediaTypeOrNull()
            } else {
                charset = plugin
            }
            // The body length is the encoded byte count, not the character count; "é" is 2 bytes
            // in UTF-8.
            val bytes = jsonData.toByteArray(charset)
            val length = bytes.size
            checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            val string = bytes.toRequestBody(contentType, 0, length)

            // Create a new POST request
            requestBuilder.method("POST", string)
            request = requestBuilder.build()
        } else {
            val builder = requestBuilder
            builder.url(resultUrl)
            // Create a new POST request with multipart form data
            // Check if headers is null
            val body: RequestBody
            if (headers == null || headers.urlParams.isEmpty()) {
                // Without params an empty body is sent
                body = ByteArray(0).toRequestBody(null)
            } else {
                // Each urlParams entry becomes one form part, so the same map is a query string
                // for GET and a form body here.
                val headersMap: Map<String, String> = headers.urlParams
                val bodyParams = StringBuilder()
                val bodyBuilder = MultipartBody.Builder()
                bodyBuilder.setType(MultipartBody.FORM)

                for ((key, value) in headersMap) {
                    if (bodyParams.isNotEmpty()) {
                        bodyParams.append(" \n ")
                    }
                    bodyBuilder.addFormDataPart(key, value)
                    // Append 'key' and 'value' to the 'bodyParams' StringBuilder
                    bodyParams
                        .append("key = ")
                        .append(key)
                        .append(" _value = ")
                        .append(value)
                }

                // Build the multipart body
                body = bodyBuilder.build()
            }
            builder.method("POST", body)
            request = builder.build()
        }

        // Make the network call
        client?.newCall(request)?.let { call ->
            finished = false
            val responseCallback = ResponseCallback(resultUrl, callback, this)
            call.enqueue(responseCallback)
        }
    }


    // Callback for the response of a request
    class ResponseCallback internal constructor(
        internal var url: String,
        private val callback: Callback?,
        private val network: ExtractorHttpClient
    ) : okhttp3.Callback {
        /**
         * Transport failures report -101, kept apart from the -100 URL check and from HTTP status
         * codes.
         */
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            callback?.onFailure(-101)
            network.finished = true
        }

        override fun onResponse(call: Call, response: Response) {
            callback?.let {
                val body = response.body
                // A non-successful status or a missing body reports the HTTP status code.
                if (!response.isSuccessful || body == null) {
                    it.onFailure(response.code)
                } else {
                    try {
                        // An IOException from reading the body or from onSuccess is reported as
                        // onFailure with the status code.
                        val stringBody = body.string()
                        it.onSuccess(response.code, stringBody)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        it.onFailure(response.code)
                    }
                }
            }
            response.close()
            // Set even when callback is null.
            network.finished = true
        }
    }

    // Interface for handling callbacks
    interface Callback {
        /**
         * An IOException thrown here is caught by ResponseCallback and turned into onFailure.
         */
        @Throws(IOException::class)
        fun onSuccess(responseCode: Int, responseBody: String?)
        /**
         * Codes are -100 for a rejected URL, -101 for a transport failure, otherwise the HTTP
         * status.
         */
        fun onFailure(responseCode: Int)
    }
}
