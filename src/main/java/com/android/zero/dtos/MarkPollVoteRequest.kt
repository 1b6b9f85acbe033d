/*
 * Request naming a poll and option to vote for; postAsComment defaults to false.
 */
package com.android.zero.dtos

data class MarkPollVoteRequest(
    val pollId: String?,
    val optionId: String?,
    val postAsComment: Boolean = false
)
