package app.network

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import cl.a0_2
import cl.b0_2
import cl.d0_2
import cl.f_2
import cl.g0_2
import cl.g_2
import cl.h0_2
import cl.w_2
import cl.z_2
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

// Class for handling network client operations
@StabilityInferred(parameters = 0)
class NetworkClient2(context: Context) {
    /**
     * If this is null, sendRequest creates a default client before building the request.
     */
    var client: b0_2? = null
    /**
     * Set true by ResponseCallback after any response or failure; once true, cancelAll returns
     * without cancelling.
     */
    var finished = false;

    init {
        // Build the OkHttpClient instance with specified timeouts
        val builder = b0_2.a_2().apply {
            // All three timeouts set on the builder are 60 seconds.
            val seconds = TimeUnit.SECONDS
            b(60.toLong(), seconds)
            e(60.toLong(), seconds)
            c(60.toLong(), seconds)
        }
        client = b0_2(builder)
    }

    // Function to cancel all pending network requests
    fun cancelAll() {
        if (finished) return
        try {
            // If client or its b is null, nothing is called; exceptions are printed, not rethrown.
            client?.b?.a()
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
            client = b0_2()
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

        val requestBuilder: d0_2.a_2 = d0_2.a_2()

        // Attach the headers to the request
        val requestHeaders: w_2 = w_2.c.c(cookiesHeaderMap)
        requestBuilder.e(requestHeaders)

        val request: d0_2

        // If it's a GET request, modify the URL with parameters if available
        if (get) {
            if (resultUrl.isNotEmpty()) {
                headers?.let {
                    val paramsMap: Map<String, String> = it.urlParams
                    var params = ""
                    // firstItem turns true after the first pair, so '&' goes only between pairs,
                    // in map iteration order; {a=1, b=2} gives "a=1&b=2", with nothing encoded.
                    var firstItem = false
                    for ((key, value) in paramsMap) {
                        if (firstItem) {
                            params += '&'
                        }
                        firstItem = true
                        params = "$params$key=$value"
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

            requestBuilder.k(resultUrl)
            request = requestBuilder.b()
        } else if (postJson && jsonData != null && jsonData.isNotEmpty()) {
            // Reached only for a non-GET with postJson and non-empty jsonData; a null or empty
            // body falls through to the multipart branch.
            val jsonType = z_2.a_2.a("application/json; charset=utf-8")
            var contentType: z_2? = jsonType
            // Set the request URL and build the request body if it's not a GET request
            requestBuilder.k(resultUrl)
            var charset: Charset = Charsets.UTF_8
            val plugin = jsonType.a(null)
            // A content type without a charset gets UTF-8 added to it
            if (plugin == null) {
                contentType = z_2.a_2.b("$jsonType; charset=utf-8")
            } else {
                charset = plugin
            }
            // The body length is the encoded byte count, not the character count; "é" is 2 bytes
            // in UTF-8.
            val bytes = jsonData.toByteArray(charset)
            val length = bytes.size
            dl.b_2.d(bytes.size.toLong(), 0L, length.toLong())
            val string = g0_2.a_2.a(contentType, length, bytes, 0)

            // Create a new POST request
            requestBuilder.f("POST", string)
            request = requestBuilder.b()
        } else {
            val builder = d0_2.a_2()
            builder.k(resultUrl)
            // Create a new POST request with multipart form data
            // Check if headers is null
            val body: a0_2
            if (headers == null) {
                // A multipart body without parts is rejected when it is built
                body = a0_2.a_2().c()
            } else {
                // Each urlParams entry becomes one form part, so the same map is a query string
                // for GET and a form body here.
                val headersMap: Map<String, String> = headers.urlParams
                val bodyParams = StringBuilder()
                val bodyBuilder = a0_2.a_2()
                bodyBuilder.d(a0_2.h)

                for ((key, value) in headersMap) {
                    if (bodyParams.isNotEmpty()) {
                        bodyParams.append(" \n ")
                    }
                    bodyBuilder.a(key, value)
                    // Append 'key' and 'value' to the 'bodyParams' StringBuilder
                    bodyParams
                        .append("key = ")
                        .append(key)
                        .append(" _value = ")
                        .append(value)
                }

                // Build the multipart body
                body = bodyBuilder.c()
            }
            builder.f("POST", body)
            request = builder.b()
        }

        // Make the network call
        client?.b(request)?.let { call ->
            val responseCallback = ResponseCallback(resultUrl, callback, this)
            (call as gl.e_2).r(responseCallback)
        }
    }


    // Callback for the response of a request
    class ResponseCallback internal constructor(
        internal var url: String,
        private val callback: Callback?,
        private val network: NetworkClient2
    ) : g_2 {
        /**
         * Transport failures report -101, kept apart from the -100 URL check and from HTTP status
         * codes.
         */
        override fun onFailure(call: f_2, e: IOException) {
            e.printStackTrace()
            callback?.onFailure(-101)
            network.finished = true
        }

        override fun onResponse(call: f_2, response: h0_2) {
            callback?.let {
                val body = response.i
                // A non-successful status or a missing body reports the HTTP status code.
                if (!response.d() || body == null) {
                    it.onFailure(response.f)
                } else {
                    try {
                        // An IOException from reading the body or from onSuccess is reported as
                        // onFailure with the status code.
                        val stringBody = body.k()
                        it.onSuccess(response.f, stringBody)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        it.onFailure(response.f)
                    }
                }
            }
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
