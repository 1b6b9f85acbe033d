/*
 * Publishes the latest map camera bounds through a state flow that starts null.
 */
package app.feed.listeners

import com.google.android.libraries.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CameraChangeChannel(val viewModelScope: CoroutineScope) {
    val cameraBounds = MutableStateFlow<LatLngBounds?>(null)

    fun cameraChangeChannel(bounds: LatLngBounds) {
        // The value may be set after the call returns, once the scope's dispatcher runs this
        // coroutine.
        viewModelScope.launch {
            cameraBounds.value = bounds
        }
    }
}
