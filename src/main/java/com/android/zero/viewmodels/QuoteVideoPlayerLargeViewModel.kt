/*
 * Holds the state for a large quote video player: the video URL, a bitmap, a showEvreNo flag, an
 * integer orientation and a premium flag. Each value sits in its own state flow with a setter that
 * replaces it.
 */
package com.android.zero.viewmodels

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

import helpers.asReadOnly

import kotlinx.coroutines.flow.MutableStateFlow

class QuoteVideoPlayerLargeViewModel : ViewModel() {

    private val _videoUrl = MutableStateFlow<String?>(null)
    val videoUrl = _videoUrl.asReadOnly()

    /**
     * The bitmap stays referenced here until it is replaced or the view model is discarded.
     */
    private val _bitmap = MutableStateFlow<Bitmap?>(null)
    val bitmap = _bitmap.asReadOnly()

    private val _showEvreNo = MutableStateFlow(false)
    val showEvreNo = _showEvreNo.asReadOnly()

    /**
     * Starts at 0 until setOrientation is called; this class does not read or check the value.
     */
    private val _orientation = MutableStateFlow(0)
    val orientation = _orientation.asReadOnly()

    private val _isPremium = MutableStateFlow(false)
    val isPremium = _isPremium.asReadOnly()

    fun setVideoUrl(videoUrl: String?) {
        _videoUrl.value = videoUrl
    }

    fun setBitmap(bitmap: Bitmap?) {
        _bitmap.value = bitmap
    }

    fun setShowEvreNo(showEvreNo: Boolean) {
        _showEvreNo.value = showEvreNo
    }

    fun setOrientation(orientation: Int) {
        _orientation.value = orientation
    }

    fun setIsPremium(isPremium: Boolean) {
        _isPremium.value = isPremium
    }
}
