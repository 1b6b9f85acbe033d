/*
 * A poll question with its answer options, kept in list order.
 */
package com.android.zero.creation.models

data class PollData(
    val question: String,
    val options: List<String>
)
