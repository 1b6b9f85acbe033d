/*
 * Serializable payload pairing a state name with a boolean value, keyed stateName and stateValue.
 */
package com.android.shuru.live.inlive.data

import kotlinx.serialization.Serializable

@Serializable
data class CallLogRequest(
    val stateName: String,
    val stateValue: Boolean
)
