/*
 * Poll categories; Poll stores one of these names as a string.
 */
package com.android.zero.feed.data.models

enum class PollCategory {
    POLITICS,
    NORMAL,
}
