/*
 * Wraps a Ktor HttpClient that logs traffic through the app logger and serializes bodies with the
 * shared Json instance. Both get and post funnel into request, which builds an HTTPS URL from the
 * host, optional port and path segments. It then adds the default headers, caller headers and
 * query parameters. The outcome is wrapped in a Response: Success holding the decoded body, or
 * Error holding the thrown exception. Constructing the client also initializes the logger.
 */
package com.android.shuru.live.network

import com.android.shuru.live.util.httpClient
import com.android.shuru.live.util.initLogger
import io.ktor.client.HttpClient
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom

class NetworkClient() {
    private val httpClient: HttpClient = httpClient {
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    com.android.shuru.live.util.log("Network-Log", message)
                }
            }
            // LogLevel.ALL writes headers and bodies, not only the request lines.
            level = LogLevel.ALL
        }
        install(JsonFeature) {
            serializer = KotlinxSerializer(json)
        }
    }

    init {
        initLogger()
    }

    /**
     * This accessor is public because public inline functions such as request cannot touch the
     * private client directly.
     */
    fun getHttpClient(): HttpClient {
        return httpClient
    }

    suspend inline fun <reified T> post(
        host: String,
        port: Int? = null,
        components: List<String>,
        body: Any?,
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
    ): Response<T> {
        return request(host, port, components, headers, queryParams, body, HttpMethod.Post)
    }

    suspend inline fun <reified T> get(
        components: List<String>,
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
        host: String,
        port: Int?,
    ): Response<T> {
        return request(host, port, components, headers, queryParams, null, HttpMethod.Get)
    }

    suspend inline fun <reified T> request(
        host: String,
        port: Int?,
        components: List<String>,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
        body: Any?,
        method: HttpMethod,
    ): Response<T> {
        // Every Exception thrown while building, sending or decoding is returned as Response.Error
        // rather than rethrown; coroutine cancellation is an Exception too, so it is captured here
        // as well.
        return try {
            // The reified T lets Ktor decode the response body into T through the JSON serializer.
            val response = getHttpClient().request<T> {
                url{
                    protocol = URLProtocol.HTTPS
                    this.host=host
                    port?.let { this.port=it }
                    // When liveServiceUrl is set, takeFrom overwrites the protocol, host and port
                    // set above with those of that URL; path runs afterwards, so components still
                    // decide the path.
                    liveServiceUrl?.let { takeFrom(it) }
                    path(components)
                }
                this.method = method
                body?.let { this.body = it }
                headers {
                    // Default headers are appended first and caller headers after them; append
                    // adds values rather than replacing them, so a name present in both is sent
                    // twice.
                    defaultHeader.forEach { append(it.key, it.value) }
                    headers?.forEach { append(it.key, it.value) }
                    defaultHeader
                }
                queryParams?.forEach { parameter(it.key, it.value) }
            }
            Response.Success(data = response)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

}
