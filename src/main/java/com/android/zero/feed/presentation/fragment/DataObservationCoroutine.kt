/*
 * A suspending wrapper that asks the fragment to load its feed data without a refresh.
 */
package com.android.zero.feed.presentation.fragment

class DataObservationCoroutine(
    private val fragment: ListFeedFragment
) {
    suspend fun observe() {
        fragment.loadFeedData(false)
    }
}
