/*
 * Base for media models that exposes type, version and file paths, with version-tagged type keys
 * built by getType.
 */
package com.android.zero.feed.data.models

import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel

@StabilityInferred(parameters = 0)
abstract class MediaItem : BaseModel() {

    companion object {

        val VIDEO_V1 = "VIDEO_1"

        val IMAGE_V1 = "IMAGE_1"

        val AUDIO_V1 = "AUDIO_1"

        /**
         * Joins type and version with an underscore and uses 1 when version is null, so
         * getType("VIDEO", null) gives "VIDEO_1", equal to VIDEO_V1.
         */
        fun getType(type: String?, version: String?): Any = "${type}_${version ?: 1}"
    }

    abstract val id: String?

    abstract val type: String?

    abstract val version: String?

    abstract val duration: Int?

    abstract val orientation: Int?

    abstract val mediaOrientation: Int?

    abstract val brandingPath: String?

    abstract val thumbnailPath: String?

    abstract val audioPath: String?

    fun isAudio() = type == "AUDIO"

    fun isVideo() = type == "VIDEO"

    fun isImage() = type == "IMAGE"
}
