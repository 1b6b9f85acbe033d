/*
 * Wraps one token string that may decode as null, so callers must check it before use.
 */
package com.android.shuru.live.beforelive.data

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val token:String?
)
