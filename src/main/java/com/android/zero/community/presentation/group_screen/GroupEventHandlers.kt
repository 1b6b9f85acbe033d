package com.android.zero.community.presentation.group_screen

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.community.data.model.GroupRequest
import retrofit2.Response

/**
 * Sends the form (the chosen labels and profession) to the backend as the user's group request;
 * the form ends saved when the call succeeds, else it shows the error.
 */
suspend fun saveGroup(viewModel: GroupSharedViewModel) {
    val form = viewModel.mutableUiState.value.form
    val error = try {
        val response = viewModel.communityApi.saveSearchQuery(
            GroupRequest(searchText = form.labels, type = form.professionItem?.professionId)
        )
        if (response.isSuccessful) null else response.message()
    } catch (e: Exception) {
        e.message
    }
    val state = viewModel.mutableUiState.value
    viewModel.mutableUiState.value = state.copy(
        errorMessage = error,
        form = state.form.copy(isSaved = error == null, isSubmitting = false),
    )
}

/** Reloads the user's groups. */
suspend fun refreshGroup(viewModel: GroupSharedViewModel) {
    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isRefreshing = true)
    var groups: List<WidgetDataConfig>? = null
    var error: String? = null
    try {
        groups = viewModel.communityApi.getMyGroups().feedPageResponse?.widgetData.orEmpty()
    } catch (e: Exception) {
        error = e.message
    }
    val state = viewModel.mutableUiState.value
    viewModel.mutableUiState.value = state.copy(
        isLoading = false,
        isRefreshing = false,
        errorMessage = error,
        groups = groups ?: state.groups,
    )
}

/** Joins the group, then reloads the user's groups. */
suspend fun joinGroup(viewModel: GroupSharedViewModel, event: GroupEvent.Join) {
    val joined = groupCall({ viewModel.onEvent(GroupEvent.UpdateError(it)) }) {
        viewModel.communityApi.joinGroup(event.groupId, event.type, event.locationId)
    }
    if (joined) refreshGroup(viewModel)
}

/** Leaves the group, then reloads the user's groups. */
suspend fun leaveGroup(viewModel: GroupSharedViewModel, event: GroupEvent.Leave) {
    val left = groupCall({ viewModel.onEvent(GroupEvent.UpdateError(it)) }) {
        viewModel.communityApi.exitGroup(event.groupId)
    }
    if (left) refreshGroup(viewModel)
}

/**
 * Makes one join or exit call; a failed status or a thrown error goes to onError with its message.
 * True when the call succeeded.
 */
suspend fun groupCall(onError: (String?) -> Unit, call: suspend () -> Response<*>): Boolean {
    try {
        val response = call()
        if (!response.isSuccessful) onError(response.message())
        return response.isSuccessful
    } catch (e: Exception) {
        onError(e.message)
        return false
    }
}

/** Asks the screen to go back. */
suspend fun navigateBack(viewModel: GroupSharedViewModel, @Suppress("UNUSED_PARAMETER") event: GroupEvent.Back) {
    viewModel.actionChannel.send(GroupAction.NavigateBack)
}
