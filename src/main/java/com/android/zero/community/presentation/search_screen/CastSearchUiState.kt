package com.android.zero.community.presentation.search_screen

import com.android.zero.common.base.data.WidgetDataConfig

/**
 * The cast search screen's state: the query and category, the results loaded so far (page by
 * page through nextUrl) and the cast the user picked.
 */
data class CastSearchUiState(
    val isLoading: Boolean,
    val query: String,
    val category: String,
    val isFetching: Boolean,
    val hasMore: Boolean,
    val isRefreshing: Boolean,
    val selectedCast: WidgetDataConfig?,
    val isSelected: Boolean,
    val error: String?,
    val results: List<WidgetDataConfig> = emptyList(),
    val nextUrl: String? = null,
)

object SearchDefaults {
    /** The category ("ty") that searches every kind of group. */
    const val ALL = "all"
}

/** What the search screen asks of CastSearchScreenViewModel.onEvent. */
sealed class SearchEvent {
    data class QueryChanged(val query: String) : SearchEvent()
    object ClearQuery : SearchEvent()
    object Search : SearchEvent()
    object LoadMore : SearchEvent()
    data class SelectCast(val cast: WidgetDataConfig) : SearchEvent()
    data class FollowCast(val cast: WidgetDataConfig) : SearchEvent()
    data class UnfollowCast(val cast: WidgetDataConfig) : SearchEvent()
    data class BlockCast(val cast: WidgetDataConfig) : SearchEvent()
}
