/*
 * Holds the bit rate and sample rate used for audio processing.
 */
package com.android.zero.common.base.data

data class AudioProcessConfig(
        val bitRate: Int,
        val sampleRate: Int)
