@file:JvmName("NetworkClientKt")

package com.android.shuru.live.network

import io.ktor.http.HttpHeaders

/**
 * Sent with every request, ahead of the caller's headers.
 */
val defaultHeader =
    mapOf(
        "Accept" to "text/html",
        "User-Agent" to "ktor client",
        HttpHeaders.ContentType to "application/json",
        "platform" to "ANDROID"
    )

/**
 * Port of the live service hosts, passed explicitly by the repositories.
 */
const val PORT_9000 = 9000

/**
 * Where the live service answers instead of the repositories' host and port: the system property "live.base.url",
 * else "api.base.url" (a local backend serving both); null keeps the given host.
 */
var liveServiceUrl: String? = System.getProperty("live.base.url") ?: System.getProperty("api.base.url")
