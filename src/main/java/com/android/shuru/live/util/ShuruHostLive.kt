/*
 * Singleton role object whose roleValue is the string "shuru-host-live".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruHostLive : RolesTypes() {
    override val roleValue: String
        get() = "shuru-host-live"
}
