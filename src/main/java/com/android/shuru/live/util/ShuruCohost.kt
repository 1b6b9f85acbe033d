/*
 * Singleton role object whose roleValue is the string "shuru-cohost".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruCohost : RolesTypes() {
    override val roleValue: String
        get() = "shuru-cohost"
}
