/*
 * Resolves the feed list arguments against the category filters taken from the fragment's binding,
 * then reloads the feed.
 */
package com.android.zero.feed.presentation.fragment

import com.android.zero.feed.domain.data.FeedListArgument

class RequestUpdateCoroutine(
    private val fragment: ListFeedFragment,
    private val argument: FeedListArgument,
    private val refresh: Boolean
) {
    suspend fun update() {
        val viewModel = fragment.feedViewModel
        // Sub-category requests read their filters from subCategoryFilter, and all other requests
        // read them from categoryFilter.
        val binding = if (argument.isFromSubCat) {
            fragment.getBinding().subCategoryFilter
        } else {
            fragment.getBinding().categoryFilter
        }
        viewModel.resolveArguments(argument, binding.categoryFilters)
        // The feed loads only after the arguments are resolved, using the refresh flag given at
        // construction.
        fragment.loadFeedData(refresh)
    }
}
