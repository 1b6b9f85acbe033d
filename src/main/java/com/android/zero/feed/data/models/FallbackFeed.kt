package com.android.zero.feed.data.models

/**
 * FallbackFeed data model for storing the default fallback message
 * @property [key] FallbackFeed key.
 * @property [value] FallbackFeed default message.
 */
data class FallbackFeed(val key: String, val collection: String, val value: String) {
    /**
     * Only key and value are checked; collection may be empty.
     */
    fun isValid() = key.isNotEmpty() && value.isNotEmpty()
}
