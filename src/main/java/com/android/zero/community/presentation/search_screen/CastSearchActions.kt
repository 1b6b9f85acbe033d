/*
 * Drives the cast search screen by reading CastSearchScreenViewModel.uiState and writing back a
 * changed copy. searchCasts starts a fresh result list, and loadMoreCasts follows the nextUrl that
 * the last page stored. Both pass their page to showPage, which sets the results, paging and error
 * fields. Follow and unfollow reuse the group screen's groupCall, and their failures land in the
 * state's error. Selecting and blocking only change local state.
 */
package com.android.zero.community.presentation.search_screen

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.community.presentation.group_screen.groupCall
import com.android.zero.feed.data.models.FeedPage

/** Runs the search for the current query and category; the results replace the earlier ones. */
suspend fun searchCasts(viewModel: CastSearchScreenViewModel) {
    val query = viewModel.uiState.value.query
    viewModel.searchQuery = query
    viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true, error = null)
    try {
        val page = viewModel.communityApi.searchGroup(query, viewModel.uiState.value.category)
        showPage(viewModel, page, append = false)
    } catch (e: Exception) {
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, error = e.message)
    }
}

/** Loads the next page of the last search and adds it to the results. */
suspend fun loadMoreCasts(viewModel: CastSearchScreenViewModel) {
    val state = viewModel.uiState.value
    val next = state.nextUrl
    // Stops when no page is left, when a fetch is running or when there is no URL. isFetching is
    // set before the call, so a second call made meanwhile returns at once.
    if (!state.hasMore || state.isFetching || next == null) return
    viewModel.uiState.value = state.copy(isFetching = true)
    try {
        showPage(viewModel, BaseRemoteDataSource.asyncGetFeedPage(next), append = true)
    } catch (e: Exception) {
        viewModel.uiState.value = viewModel.uiState.value.copy(isFetching = false, error = e.message)
    }
}

private fun showPage(viewModel: CastSearchScreenViewModel, page: FeedPage?, append: Boolean) {
    val response = page?.feedPageResponse
    val state = viewModel.uiState.value
    val items = response?.widgetData.orEmpty()
    // hasMore follows nextUrl, so a null page ends paging. On append, a null page leaves the
    // results as they were (results plus an empty list). An error is shown only when statusCode
    // isn't "200", so status "500" with a message shows that message.
    viewModel.uiState.value = state.copy(
        isLoading = false,
        isFetching = false,
        results = if (append) state.results + items else items,
        nextUrl = response?.nextUrl,
        hasMore = response?.nextUrl != null,
        error = response?.errorMessage?.takeIf { response.statusCode != "200" },
    )
}

fun selectCast(event: SearchEvent.SelectCast, viewModel: CastSearchScreenViewModel) {
    viewModel.uiState.value = viewModel.uiState.value.copy(selectedCast = event.cast, isSelected = true)
}

/** Joins the cast's group, in the current category. */
suspend fun followCast(event: SearchEvent.FollowCast, viewModel: CastSearchScreenViewModel) {
    // A cast without an id does nothing and sets no error.
    val id = event.cast.id ?: return
    // The result of groupCall is ignored. On success the state stays unchanged, and on failure
    // only error is set.
    groupCall({ viewModel.uiState.value = viewModel.uiState.value.copy(error = it) }) {
        viewModel.communityApi.joinGroup(id, viewModel.uiState.value.category)
    }
}

/** Leaves the cast's group. */
suspend fun unfollowCast(event: SearchEvent.UnfollowCast, viewModel: CastSearchScreenViewModel) {
    val id = event.cast.id ?: return
    groupCall({ viewModel.uiState.value = viewModel.uiState.value.copy(error = it) }) { viewModel.communityApi.exitGroup(id) }
}

/** Drops the cast from the results (and from the selection, if it was the selected one). */
fun blockCast(event: SearchEvent.BlockCast, viewModel: CastSearchScreenViewModel) {
    val state = viewModel.uiState.value
    val wasSelected = state.selectedCast == event.cast
    // Minus removes only the first element equal to the cast. isSelected turns false only when the
    // blocked cast was the selected one.
    viewModel.uiState.value = state.copy(
        results = state.results - event.cast,
        selectedCast = if (wasSelected) null else state.selectedCast,
        isSelected = state.isSelected && !wasSelected,
    )
}
