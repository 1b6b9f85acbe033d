/*
 * Singleton role object whose roleValue is the string "shuru-host-audio-only".
 */
package com.android.shuru.live.util

import kotlinx.serialization.Serializable

@Serializable
object ShuruReceiverAudioOnly : RolesTypes() {
    override val roleValue: String
        get() = "shuru-host-audio-only"
}
