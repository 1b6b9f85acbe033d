/*
 * The two kinds of vote result, stored by name in VoteResponse.
 */
package com.android.zero.feed.data.models

enum class VoteResultType {
    PERCENTAGE,
    ABSOLUTE
}
