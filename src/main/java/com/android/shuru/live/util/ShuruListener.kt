/*
 * Singleton role object whose roleValue is the string "shuru-listener".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruListener : RolesTypes() {
    override val roleValue: String
        get() = "shuru-listener"
}
