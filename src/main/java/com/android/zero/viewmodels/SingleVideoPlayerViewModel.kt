/*
 * Tracks three separate boolean flags for a single video player: buffering, error and paused, each
 * false at start. Callers change them through the setters while the UI collects the read-only
 * flows. Repeating an unchanged value emits nothing.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SingleVideoPlayerViewModel: ViewModel() {
    private val _buffering = MutableStateFlow(false)
    val buffering = _buffering.asStateFlow()
    private val _error = MutableStateFlow(false)
    val error = _error.asStateFlow()
    private val _paused = MutableStateFlow(false)
    val paused = _paused.asStateFlow()

    fun setBuffering(isBuffering: Boolean) {
        _buffering.value = isBuffering
    }

    fun setError(hasError: Boolean) {
        _error.value = hasError
    }

    fun setPaused(isPaused: Boolean) {
        _paused.value = isPaused
    }
}
