package app.people.ui

import androidx.paging.PagingData

/**
 * Clears the paging adapter of [PeopleNearFragment] and loads the feed data again.
 */
class PeopleNearDataLoader(private val fragment: PeopleNearFragment) {

    suspend fun load() {
        fragment.pagingAdapter.submitData(PagingData.empty())
        fragment.loadFeedData()
    }
}
