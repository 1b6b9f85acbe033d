package com.android.shuru.live.util

import app.helpers.b_2

fun String.getLastPathParam(): String? {
    // Any exception yields null rather than propagating to the caller.
    return try {
        b_2.b(this).d.substringAfterLast("/")
    } catch (e: Exception) {
        null
    }
}

fun String.getQueryParamValue(key: String): String? {
    return try {
        b_2.b(this).e.get(key)
    } catch (e: Exception) {
        null
    }
}

fun String.getQueryParams(): Map<String, String> {
    return try {
        val params = b_2.b(this).e
        params.c().map {
            // Null lookups become empty strings; any exception gives an empty map.
            it to (params.get(it) ?: "")
        }.toMap()
    } catch (e: Exception) {
        LinkedHashMap()
    }
}
