/*
 * Singleton role object whose roleValue is the string "shuru-host-meeting".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruHostMeeting : RolesTypes() {
    override val roleValue: String
        get() = "shuru-host-meeting"
}
