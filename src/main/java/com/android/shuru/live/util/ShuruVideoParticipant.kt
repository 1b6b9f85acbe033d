/*
 * Singleton role object whose roleValue is the string "shuru-video-participant".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruVideoParticipant : RolesTypes() {
    override val roleValue: String
        get() = "shuru-video-participant"
}
