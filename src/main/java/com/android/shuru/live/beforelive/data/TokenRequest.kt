/*
 * Bundles three required strings into one kotlinx-serializable object whose serial names match the
 * property names.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class TokenRequest(
    val roomid:String,
    val role:String,
    val uid:String
)
