/*
 * Singleton role object whose roleValue is the string "shuru-host-receiver".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruHostReceiver : RolesTypes() {
    override val roleValue: String
        get() = "shuru-host-receiver"
}
