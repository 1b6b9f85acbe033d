/*
 * Lists post modes. RESHARE is the only value.
 */
package com.android.zero.feed.data.models

enum class Mode {
    RESHARE
}
