/*
 * Copies each camera-bounds value from the view model's tracker into CurrentLocationStore. Because
 * it collects a StateFlow, it starts with the current value and runs until the calling coroutine
 * is cancelled.
 */
package app.feed.ui

import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.presentation.fragment.MapsFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class MapBoundsObserverCoroutine(private val fragment: MapsFragment) {

    suspend fun observe() {
        fragment
            .listFeedViewModel
            .tracker
            .cameraBounds
            .asStateFlow()
            .collectLatest { value ->
                CurrentLocationStore.setAddressData(value)
            }
    }
}
