/*
 * Singleton role object whose roleValue is the string "shuru-host-caller".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruHostCaller : RolesTypes() {
    override val roleValue: String
        get() = "shuru-host-caller"
}
