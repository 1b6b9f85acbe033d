/*
 * Draws the community screen in Compose, with state flowing down and events flowing up.
 * CommunitySectionView collects the group view model's uiState and the search view model's
 * castSearchUiState, then hands them and their onEvent handlers to GroupScreen. GroupScreen
 * decides whether the search results or the user's own groups are listed, and passes each row a
 * joined flag. GroupRow turns taps into Join or Leave events; nothing here changes state directly.
 */
package com.android.zero.community.presentation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.community.data.model.GroupData
import com.android.zero.community.data.model.GroupInfoCardResponse
import com.android.zero.community.domain.model.GroupArguments
import com.android.zero.community.presentation.group_screen.GroupEvent
import com.android.zero.community.presentation.group_screen.GroupSharedViewModel
import com.android.zero.community.presentation.group_screen.GroupUiState
import com.android.zero.community.presentation.search_screen.CastSearchScreenViewModel
import com.android.zero.community.presentation.search_screen.CastSearchUiState
import com.android.zero.community.presentation.search_screen.SearchEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The community screen's nav host: shows the screen of startDestination (RootGraph) with the group
 * screens' shared ViewModel and the group search's, kept by the activity. The group screen loads
 * the user's groups when it first shows.
 */
@Composable
fun CommunitySectionView(group: GroupArguments?, startDestination: String) {
    // The cast throws unless this is composed with a ComponentActivity as the local context; that
    // activity owns both view models.
    val activity = LocalContext.current as ComponentActivity
    // remember keyed on the activity fetches each view model once, not on every recomposition.
    val viewModel = remember(activity) { activity.getViewModel<GroupSharedViewModel>() }
    val search = remember(activity) { activity.getViewModel<CastSearchScreenViewModel>() }
    // Keyed on the view model, the refresh runs when this first enters composition, not on each
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onEvent(GroupEvent.Refresh)
    }
    // Any other destination composes nothing, though the refresh above has still been sent.
    when (startDestination) {
        RootGraph.COMMUNITY_GRAPH -> {
            // Collected inside the branch, so only the group graph subscribes, and each new state
            // recomposes GroupScreen.
            val state by viewModel.uiState.collectAsState()
            val searchState by search.castSearchUiState.collectAsState()
            // search.searchQuery is passed as the query last searched, which GroupScreen compares
            // with the text in the field.
            GroupScreen(state, viewModel::onEvent, searchState, search.searchQuery, search::onEvent)
        }
    }
}

/**
 * The user's groups (the group cards of the last refresh), each with a join button, or a leave button once joined;
 * a group search on top lists the groups found instead, until its text is cleared.
 */
@Composable
private fun GroupScreen(
    state: GroupUiState,
    onEvent: (GroupEvent) -> Unit,
    search: CastSearchUiState,
    searchedQuery: String?,
    onSearch: (SearchEvent) -> Unit,
) {
    // Items that are not group info cards, or that carry no data, are dropped.
    val groups = state.groups.mapNotNull { (it as? GroupInfoCardResponse)?.data }
    // Joined ids come only from the user's own groups, so a search result with one of these ids
    // shows Leave. Groups without an id are skipped.
    val joined = groups.filter { it.isJoined }.mapNotNull { it.findGroupId() }
    val found = search.results.mapNotNull { (it as? GroupInfoCardResponse)?.data }
    // The groups found are shown once a search ran for the text in the field.
    val searched = search.query.isNotBlank() && search.query == searchedQuery && !search.isLoading && search.error == null
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .padding(16.dp)
    ) {
        Text(stringResource(R.string.shuru_groups_title), style = MaterialTheme.typography.h6)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = search.query,
                onValueChange = { onSearch(if (it.isEmpty()) SearchEvent.ClearQuery else SearchEvent.QueryChanged(it)) },
                label = { Text(stringResource(R.string.search)) },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            Button(onClick = { onSearch(SearchEvent.Search) }, Modifier.padding(start = 8.dp)) {
                Text(stringResource(R.string.search))
            }
        }
        // One spinner covers both the first load and later refreshes.
        if (state.isLoading || state.isRefreshing) {
            CircularProgressIndicator(Modifier.padding(8.dp))
        }
        // A failed group load shows its message and a retry that sends Refresh again.
        state.errorMessage?.let { error ->
            Text(error, color = Color.Red)
            Button(onClick = { onEvent(GroupEvent.Refresh) }) {
                Text(stringResource(R.string.retry))
            }
        }
        // A search error makes searched false, so the user's own groups stay listed under the
        // message.
        search.error?.let { Text(it, color = Color.Red) }
        // Example: after searching "chess", typing "cricket" makes query differ from
        // searchedQuery, so the user's own groups show until Search is pressed.
        val shown = if (searched) found else groups
        // The empty message is held back while refreshing or while a group error is shown; its
        // text depends on which list is empty.
        if (shown.isEmpty() && !state.isRefreshing && state.errorMessage == null) {
            Text(stringResource(if (searched) R.string.no_search else R.string.join_groups_subtitle))
        }
        LazyColumn {
            items(shown) { item -> GroupRow(item, onEvent, item.findGroupId() in joined) }
        }
    }
}

@Composable
private fun GroupRow(group: GroupData, onEvent: (GroupEvent) -> Unit, isJoined: Boolean) {
    // The weighted column takes the remaining width, so the button sits at the row's end.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // A group without a name shows an empty title rather than nothing.
            Text(group.findName().orEmpty(), style = MaterialTheme.typography.subtitle1)
            group.memberString?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
        val groupId = group.findGroupId()
        // A group with no id gets neither button, since both events need the id.
        if (!isJoined && groupId != null) {
            // The join carries the group's type and location id together with its id.
            Button(onClick = { onEvent(GroupEvent.Join(groupId, group.findGroupType(), group.locationId)) }) {
                Text(stringResource(R.string.join_group))
            }
        } else if (groupId != null) {
            Button(onClick = { onEvent(GroupEvent.Leave(groupId)) }) {
                Text(stringResource(R.string.leave_group))
            }
        }
    }
}
