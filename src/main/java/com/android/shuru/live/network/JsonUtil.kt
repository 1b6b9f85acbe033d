/*
 * A shared lenient Json instance, plus reified helpers that encode values to strings and decode
 * them back.
 */
package com.android.shuru.live.network

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public val json=
  Json {
        // Extra fields in the input are ignored instead of raising a decoding error.
        this.ignoreUnknownKeys = true
    }

inline fun <reified T> toJson(value: T): String = json.encodeToString(value)
inline fun <reified T> toValue(jsonString: String): T = json.decodeFromString(jsonString)
