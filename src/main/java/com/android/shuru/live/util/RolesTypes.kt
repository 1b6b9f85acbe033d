package com.android.shuru.live.util

import kotlinx.serialization.Serializable

/**
 * The part the local user plays in a live room (host, caller, listener ...). Each role is a
 * singleton object; roleValue is the role string the live service knows it by.
 */
@Serializable
sealed class RolesTypes {
    abstract val roleValue: String
}
