/*
 * String extensions that parse the receiver with parseUrl and read path or query parts, turning
 * any exception into null or an empty map.
 */
package com.android.shuru.live.util

import app.helpers.parseUrl

fun String.getLastPathParam(): String? {
    return try {
        // Takes the text after the last slash, so "/a/b" gives "b" and "/a/" gives "".
        parseUrl(this).encodedPath.substringAfterLast("/")
    } catch (e: Exception) {
        null
    }
}

fun String.getQueryParamValue(key: String): String? {
    return try {
        parseUrl(this).parameters.get(key)
    } catch (e: Exception) {
        null
    }
}

fun String.getQueryParams(): Map<String, String> {
    return try {
        val params = parseUrl(this).parameters
        params.names().map {
            // A name with no value maps to "".
            it to (params.get(it) ?: "")
        }.toMap()
    } catch (e: Exception) {
        LinkedHashMap()
    }
}
