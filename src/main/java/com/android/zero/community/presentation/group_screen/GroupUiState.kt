package com.android.zero.community.presentation.group_screen

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ProfessionItem

/**
 * What the group screens show: the profession/location form, the filter and selection, and the
 * user's groups as the last refresh loaded them.
 */
data class GroupUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val form: GroupForm,
    val isRefreshing: Boolean,
    val filters: GroupFilters,
    val selection: GroupSelection,
    val groups: List<WidgetDataConfig> = emptyList(),
)

data class GroupForm(
    val isEditing: Boolean,
    val isSaved: Boolean,
    val labels: String?,
    val displayLocation: String,
    val location: String,
    val professionItem: ProfessionItem?,
    val isSubmitting: Boolean,
)

data class GroupFilters(
    val isSelected: Boolean,
)

data class GroupSelection(
    val profession: ProfessionItem?,
)

/** What the group screens ask of GroupSharedViewModel.onEvent. */
sealed class GroupEvent {
    data class SetLoading(val isLoading: Boolean) : GroupEvent()
    object Save : GroupEvent()
    object Refresh : GroupEvent()
    data class SelectProfession(val profession: ProfessionItem?) : GroupEvent()
    data class UpdateError(val error: String?) : GroupEvent()
    data class SetFilter(val value: Boolean) : GroupEvent()
    data class Join(val groupId: String, val type: String? = null, val locationId: String? = null) : GroupEvent()
    data class Leave(val groupId: String) : GroupEvent()
    data class SetLocation(val location: String) : GroupEvent()
    object Back : GroupEvent()
}

/** One-time actions for the screen (GroupSharedViewModel.actionFlow). */
sealed class GroupAction {
    object NavigateBack : GroupAction()
}
