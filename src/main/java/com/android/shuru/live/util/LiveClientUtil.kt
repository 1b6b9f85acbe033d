package com.android.shuru.live.util

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import java.util.UUID

// Log lines are written only after initLogger has run (NetworkClient calls it once it is built).
private var loggerReady = false

fun initLogger() {
    loggerReady = true
}

fun log(tag: String, message: String) {
    if (loggerReady) Log.d(tag, message)
}

/**
 * Builds the live module's ktor client with the engine found on the class path.
 */
fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(config)

/** A fresh random id, e.g. for a live session. */
fun getRandomId(): String = UUID.randomUUID().toString()
