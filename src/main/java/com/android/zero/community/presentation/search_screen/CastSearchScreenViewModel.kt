/*
 * Keeps the cast search screen's state in a StateFlow and maps each SearchEvent either to a copy
 * of that state or to a coroutine that passes this view model to a top-level search or cast
 * function. Editing or clearing the query only resets the paging flags. Search cancels any running
 * search before it starts a new one on Dispatchers.IO, so only the latest search job stays alive.
 * LoadMore runs on the scope's default dispatcher and searchJob does not track it. Select, follow,
 * unfollow and block each start their own IO coroutine, which nothing here tracks.
 */
package com.android.zero.community.presentation.search_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.community.data.network.CommunityApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CastSearchScreenViewModel(
    val communityApi: CommunityApi,
) : ViewModel() {
    /**
     * Holds the one live search; a new Search cancels it first.
     */
    var searchJob: kotlinx.coroutines.Job? = null

    var searchQuery: String? = null

    val uiState = MutableStateFlow(
        CastSearchUiState(
            isLoading = false,
            query = "",
            category = SearchDefaults.ALL,
            isFetching = false,
            hasMore = false,
            isRefreshing = false,
            selectedCast = null,
            isSelected = false,
            error = null,
        ),
    )
    val castSearchUiState = uiState.asStateFlow()

    fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.QueryChanged -> {
                // Typing stores the query and clears the loading and paging flags, but starts no
                // search; Search has to be sent separately.
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    query = event.query,
                    isFetching = false,
                    hasMore = false,
                )
            }

            SearchEvent.ClearQuery -> {
                // Clearing also resets the category to ALL, which QueryChanged leaves alone.
                uiState.value = uiState.value.copy(
                    isLoading = false,
                    query = "",
                    category = SearchDefaults.ALL,
                    isFetching = false,
                    hasMore = false,
                )
            }

            SearchEvent.Search -> {
                searchJob?.cancel()
                searchJob = viewModelScope.launch(Dispatchers.IO) {
                    searchCasts(this@CastSearchScreenViewModel)
                }
            }

            SearchEvent.LoadMore -> {
                viewModelScope.launch {
                    loadMoreCasts(this@CastSearchScreenViewModel)
                }
            }

            is SearchEvent.SelectCast -> {
                viewModelScope.launch(Dispatchers.IO) {
                    selectCast(event, this@CastSearchScreenViewModel)
                }
            }

            is SearchEvent.FollowCast -> {
                viewModelScope.launch(Dispatchers.IO) {
                    followCast(event, this@CastSearchScreenViewModel)
                }
            }

            is SearchEvent.UnfollowCast -> {
                viewModelScope.launch(Dispatchers.IO) {
                    unfollowCast(event, this@CastSearchScreenViewModel)
                }
            }

            is SearchEvent.BlockCast -> {
                viewModelScope.launch(Dispatchers.IO) {
                    blockCast(event, this@CastSearchScreenViewModel)
                }
            }
        }
    }
}
