/*
 * Poll types; Poll's type field defaults to the SINGLE name.
 */
package com.android.zero.feed.data.models

enum class PollType {
    SINGLE,
    MULTIPLE,
}
