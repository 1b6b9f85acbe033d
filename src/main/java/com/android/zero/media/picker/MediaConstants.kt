package com.android.zero.media.picker

object MediaConstants {
    /** Request code under which the picker's camera results come back to the host activity. */
    const val PROFILE_IMAGE_REQUEST = 1101

    /** Result extra: ArrayList<String> of the captured media file paths. */
    const val MEDIA_RESULTS = "media_results"
}
