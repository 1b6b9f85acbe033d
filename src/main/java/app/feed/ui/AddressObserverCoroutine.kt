/*
 * Keeps the map fragment in step with address updates from CurrentLocationStore. Each value
 * refreshes the location view. The camera then moves to fit the value's bounds or, when there are
 * no bounds, centres on its current position, and the cluster markers are cleared either way.
 * Values that arrive while the fragment has no view or no map are dropped.
 */
package app.feed.ui

import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.presentation.fragment.MapsFragment
import com.google.android.libraries.maps.CameraUpdateFactory
import kotlinx.coroutines.flow.collectLatest

class AddressObserverCoroutine(private val fragment: MapsFragment) {

    suspend fun observe() {
        CurrentLocationStore.observeAddress().collectLatest { value ->
            if (fragment.view != null && fragment.googleMap != null) {
                fragment.binding2.locationView.updateLocation(value)
                val latLngBounds = value.bounds
                if (latLngBounds != null) {
                    val bounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
                    fragment.googleMap?.apply {
                        // The move listener is detached so the programmatic moveCamera doesn't
                        // reach the fragment. Only this bounds branch re-attaches it, after
                        // loadWidgets.
                        setOnCameraMoveListener(null)
                        moveCamera(bounds)
                        fragment.mapController?.resetClusters()
                    }
                    fragment.loadWidgets()
                    // Add the camera listener
                    fragment.googleMap?.setOnCameraMoveListener(fragment)
                } else {
                    value.currentLatLng?.also {
                        // GoogleMap keeps one camera-idle listener, so this replaces any listener
                        // set earlier, such as the cluster manager set in ClusterMarkerProvider's
                        // init.
                        fragment.googleMap?.setOnCameraIdleListener(fragment)
                        val latLng = CameraUpdateFactory.newLatLng(it)
                        fragment.googleMap?.apply {
                            setOnCameraMoveListener(null)
                            moveCamera(latLng)
                            fragment.mapController?.resetClusters()
                        }
                    }
                }
            }
        }
    }
}
