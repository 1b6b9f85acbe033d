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
