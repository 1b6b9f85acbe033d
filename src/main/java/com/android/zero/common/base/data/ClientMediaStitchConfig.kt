/*
 * Holds settings for stitching outro clips and a watermark onto media, and derives per-language
 * download URLs and local file names from them. The URL getters look up the lowercased language in
 * a map and fall back to a fixed default URL. The file-name getters insert the language code
 * before the extension.
 */
package com.android.zero.common.base.data

import app.models.VideoOverlayMode

data class ClientMediaStitchConfig(
    val enabled: Boolean,
    val outroUrl: Map<String,String>,
    val outroFileName: String,
    val outroHalfVideoUrl: Map<String,String>,
    val outroHalfVideoFileName: String,
    val logoUrl: Map<String,String>,
    val logoName: String,
    val logoOverlayCommand: String,
    val maxVideoDurationToProcess: Long,
    val stitchingType: VideoOverlayMode,
    val watermarkWidthPercentageLandscape: Int,
    val watermarkWidthPercentagePortrait: Int,
    val shareCountForStitching:Long,
    val stitchOnEachShare:Boolean
    ){

    companion object {
        private const val DEFAULT_WATERMARK_URL = "https://assets.example/input/1739863500419_824712.png"
        private const val DEFAULT_OUTRO_HALF_URL ="https://assets.example/input/1739865236944_580894.mp4"
        private const val DEFAULT_OUTRO_URL = "https://assets.example/logo/stitchVideo.mp4"
        private const val DEFAULT_LANG = "en"
    }


    /**
     * Replaces every ".mp4" occurrence, so "outro.mp4" with lang "hi" gives "outro_hi.mp4"; a name
     * without ".mp4" comes back unchanged, so languages would share one file name.
     */
    fun getOutroHalfVideoFileName(lang: String = DEFAULT_LANG): String {
        return outroHalfVideoFileName.replace(".mp4", "_$lang.mp4")
    }

    fun getOutroFileName(lang: String = DEFAULT_LANG): String {
        return outroFileName.replace(".mp4", "_$lang.mp4")
    }

    fun getWatermarkFileName(lang: String = DEFAULT_LANG): String {
        return logoName.replace(".png", "_$lang.png")
    }
    fun getWatermarkUrl(lang: String = DEFAULT_LANG): String {
        // Only the lookup key is lowercased, so map keys must be stored lowercase; an unknown
        // language gets the fixed default, not the "en" entry.
        return logoUrl[lang.lowercase()] ?: DEFAULT_WATERMARK_URL
    }

    fun getOutroUrl(lang: String = DEFAULT_LANG): String {
        return outroUrl[lang.lowercase()] ?: DEFAULT_OUTRO_URL
    }

    fun getOutroHalfVideoUrl(lang: String = DEFAULT_LANG): String {
        return outroHalfVideoUrl[lang.lowercase()] ?: DEFAULT_OUTRO_HALF_URL
    }
}
