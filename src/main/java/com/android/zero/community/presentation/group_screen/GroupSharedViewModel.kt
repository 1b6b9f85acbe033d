/*
 * Holds the group screen's state in one StateFlow and turns each GroupEvent into either a direct
 * copy of that state or a coroutine that hands this view model to a top-level group function. The
 * init block fills the form's labels and display location from the stored user before any event
 * arrives. Loading, error, filter, profession and location events rewrite the state on the
 * caller's thread. Save, Refresh, Join and Leave run on Dispatchers.IO, and Back runs on the
 * scope's default dispatcher.
 */
package com.android.zero.community.presentation.group_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.share.Logger
import app.share.UserPrefs
import com.android.zero.community.data.network.CommunityApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GroupSharedViewModel(
    val communityApi: CommunityApi,
) : ViewModel() {

    /**
     * Starting state has nothing loading or refreshing, no error, and the form open for editing
     * with empty location fields and no profession; init overwrites labels and displayLocation
     * right after.
     */
    val mutableUiState: MutableStateFlow<GroupUiState> = MutableStateFlow(
        GroupUiState(
            isLoading = false,
            errorMessage = null,
            form = GroupForm(
                isEditing = true,
                isSaved = false,
                labels = null,
                displayLocation = "",
                location = "",
                professionItem = null,
                isSubmitting = false,
            ),
            isRefreshing = false,
            filters = GroupFilters(
                isSelected = false,
            ),
            selection = GroupSelection(
                profession = null,
            ),
        )
    )

    /**
     * Read-only view for the UI; mutableUiState stays public, so any code holding the view model
     * can still write the state.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take the
     * event, and an event emitted while nothing collects is dropped.
     */
    val mutableEventFlow: MutableSharedFlow<GroupEvent> = MutableSharedFlow()

    @Suppress("unused")
    val eventFlow = mutableEventFlow.asSharedFlow()

    /**
     * BUFFERED gives the library's default buffer size, so a sender suspends only once it is full,
     * and actions wait here until actionFlow is collected.
     */
    val actionChannel: Channel<GroupAction> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each action to only one collector, even when several collect at once.
     */
    @Suppress("unused")
    val actionFlow = actionChannel.receiveAsFlow()

    init {
        // With no stored user, both values fall back to empty strings, so the form's labels become
        // "" instead of keeping their initial null.
        val labels = UserPrefs.getUser()?.getLabelsAsString().orEmpty()
        val location = UserPrefs.getUser()?.location?.displayLocation.orEmpty()

        // Only labels and displayLocation change here; location stays empty until SetLocation
        // fills it.
        mutableUiState.value = mutableUiState.value.copy(
            form = mutableUiState.value.form.copy(
                labels = labels,
                displayLocation = location,
            )
        )
    }

    fun onEvent(event: GroupEvent) {
        when (event) {
            is GroupEvent.SetLoading -> {
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = event.isLoading,
                )
            }

            GroupEvent.Save -> {
                // Sets the form to submitting and not editing before the work starts, so the UI
                // shows this at once; isSaved is reset so an earlier save does not still read as
                // done.
                mutableUiState.value = mutableUiState.value.copy(
                    form = mutableUiState.value.form.copy(
                        isEditing = false,
                        isSaved = false,
                        isSubmitting = true,
                    ),
                )
                // The save runs off the main thread, and because it belongs to viewModelScope it
                // is cancelled when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    saveGroup(this@GroupSharedViewModel)
                }
            }

            GroupEvent.Refresh -> {
                viewModelScope.launch(Dispatchers.IO) {
                    refreshGroup(this@GroupSharedViewModel)
                }
            }

            is GroupEvent.SelectProfession -> {
                // Picking a profession sets labels to its native name ("" when the profession is
                // null), clears the typed location and turns loading on; this branch never turns
                // loading off again.
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = true,
                    form = mutableUiState.value.form.copy(
                        labels = event.profession?.nativeName.orEmpty(),
                        location = "",
                        professionItem = event.profession,
                    ),
                )
            }

            is GroupEvent.UpdateError -> {
                mutableUiState.value = mutableUiState.value.copy(
                    errorMessage = event.error,
                )
            }

            is GroupEvent.SetFilter -> {
                mutableUiState.value = mutableUiState.value.copy(
                    filters = mutableUiState.value.filters.copy(
                        isSelected = event.value,
                    ),
                )
            }

            is GroupEvent.Join -> {
                viewModelScope.launch(Dispatchers.IO) {
                    joinGroup(this@GroupSharedViewModel, event)
                }
            }

            is GroupEvent.Leave -> {
                viewModelScope.launch(Dispatchers.IO) {
                    leaveGroup(this@GroupSharedViewModel, event)
                }
            }

            is GroupEvent.SetLocation -> {
                mutableUiState.value = mutableUiState.value.copy(
                    form = mutableUiState.value.form.copy(
                        location = event.location,
                    ),
                )
            }

            is GroupEvent.Back -> {
                // Unlike the other launched events, Back runs on viewModelScope's default
                // dispatcher, which is the main thread.
                viewModelScope.launch {
                    navigateBack(this@GroupSharedViewModel, event)
                }
            }
        }
    }

    /**
     * Only logs the clearing; coroutines started above are cancelled by viewModelScope itself.
     */
    override fun onCleared() {
        super.onCleared()
        Logger.log("GroupScreen", "ViewModel Cleared,")
    }
}
