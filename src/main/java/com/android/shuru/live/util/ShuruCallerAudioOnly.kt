package com.android.shuru.live.util

import kotlinx.serialization.Serializable

/**
 * The caller's side of an audio-only call; ShuruReceiverAudioOnly is the side that answers it.
 */
@Serializable
object ShuruCallerAudioOnly : RolesTypes() {
    override val roleValue: String
        get() = "shuru-caller-audio-only"
}
