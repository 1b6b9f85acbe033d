/*
 * A serializable wrapper that carries a LiveSelfUser when going live.
 */
package com.android.shuru.live.beforelive.data

import com.android.shuru.live.util.LiveSelfUser
import kotlinx.serialization.Serializable

@Serializable
data class GoLiveIntent(
    val selfUser: LiveSelfUser,
)
