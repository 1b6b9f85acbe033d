/*
 * Vote results keyed by string plus an optional deep link, defaulting to an empty map and null.
 */
package com.android.zero.dtos

import com.android.zero.feed.data.models.VoteResponse

data class MarkVoteResponse(
    val voteResponses: Map<String, VoteResponse> = emptyMap(),
    val deepLink: String? = null
)
