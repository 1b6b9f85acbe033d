/*
 * Exposes a nullable list of profile pin models as a read-only StateFlow. Null means nothing has
 * been set yet, and each call to the setter replaces the whole list.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoryItemProfilePinsViewModel: ViewModel() {
    private val _profilePinCardList = MutableStateFlow<List<ProfilePinModel>?>(null)
    val profilePinCardList = _profilePinCardList.asStateFlow()

    fun setProfilePinCardList(list: List<ProfilePinModel>?) {
        _profilePinCardList.value = list
    }
}
