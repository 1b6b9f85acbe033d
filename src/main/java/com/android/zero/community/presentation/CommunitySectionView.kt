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
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The community screen's nav host: shows the screen of startDestination (RootGraph) with the group
 * screens' shared ViewModel, kept by the activity. The group screen loads the user's groups when
 * it first shows.
 */
@Composable
fun CommunitySectionView(group: GroupArguments?, startDestination: String) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel = remember(activity) { activity.getViewModel<GroupSharedViewModel>() }
    LaunchedEffect(viewModel) {
        viewModel.onEvent(GroupEvent.Refresh)
    }
    when (startDestination) {
        RootGraph.COMMUNITY_GRAPH -> {
            val state by viewModel.uiState.collectAsState()
            GroupScreen(state, viewModel::onEvent)
        }
    }
}

/** The user's groups (the group cards of the last refresh), each with a join button until joined. */
@Composable
private fun GroupScreen(state: GroupUiState, onEvent: (GroupEvent) -> Unit) {
    val groups = state.groups.mapNotNull { (it as? GroupInfoCardResponse)?.data }
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .padding(16.dp)
    ) {
        Text(stringResource(R.string.shuru_groups_title), style = MaterialTheme.typography.h6)
        if (state.isLoading || state.isRefreshing) {
            CircularProgressIndicator(Modifier.padding(8.dp))
        }
        state.errorMessage?.let { error ->
            Text(error, color = Color.Red)
            Button(onClick = { onEvent(GroupEvent.Refresh) }) {
                Text(stringResource(R.string.retry))
            }
        }
        if (groups.isEmpty() && !state.isRefreshing && state.errorMessage == null) {
            Text(stringResource(R.string.join_groups_subtitle))
        }
        LazyColumn {
            items(groups) { item -> GroupRow(item, onEvent) }
        }
    }
}

@Composable
private fun GroupRow(group: GroupData, onEvent: (GroupEvent) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(group.findName().orEmpty(), style = MaterialTheme.typography.subtitle1)
            group.memberString?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
        val groupId = group.findGroupId()
        if (!group.isJoined && groupId != null) {
            Button(onClick = { onEvent(GroupEvent.Join(groupId, group.findGroupType(), group.locationId)) }) {
                Text(stringResource(R.string.join_group))
            }
        }
    }
}
