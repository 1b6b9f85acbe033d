/*
 * Null-tolerant JSONObject reads: hasValue requires a present, non-null key, and getStringValue
 * builds on it to return a string or null.
 */
package app.spread

import org.json.JSONException
import org.json.JSONObject

/**
 * JSONObject json helper
 */
object JsonHelper {
    /**
     * Safe key find
     */
    fun hasValue(json: JSONObject?, name: String): Boolean
        = json != null && json.has(name) && !json.isNull(name)

    /**
     * Safe get value
     */
    fun JSONObject?.getStringValue(name: String): String? = when {
        // Missing or JSON-null keys give null; a value that getString cannot return also gives
        // null after the exception is printed.
        !JsonHelper.hasValue(this, name) -> null
        else -> try { this?.getString(name) } catch (e: JSONException) { e.printStackTrace(); null }
    }
}
