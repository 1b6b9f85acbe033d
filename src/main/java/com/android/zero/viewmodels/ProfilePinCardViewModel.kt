/*
 * Holds the widget config and the list of profile pins for a profile pin card. The list is exposed
 * read-only as a state flow that starts at null. The title, info, subTitle and joinPin properties
 * read the config on every access, so each returns null until setProfilePinCardWidgetDataConfig
 * has been called.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.ProfilePinCardWidgetDataConfig
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfilePinCardViewModel : ViewModel() {

    private var profilePinCardWidgetDataConfig: ProfilePinCardWidgetDataConfig? = null

    private val _profilePinCardList = MutableStateFlow<List<ProfilePinModel>?>(null)
    val profilePinCardList = _profilePinCardList.asStateFlow()

    /**
     * Passing null puts the flow back to its starting value.
     */
    fun setProfilePinCardList(list: List<ProfilePinModel>?) {
        _profilePinCardList.value = list
    }

    fun setProfilePinCardWidgetDataConfig(profilePinCardWidgetDataConfig: ProfilePinCardWidgetDataConfig) {
        this.profilePinCardWidgetDataConfig = profilePinCardWidgetDataConfig
    }

    val title: String?
        get() = profilePinCardWidgetDataConfig?.title
    val info: String?
        get() = profilePinCardWidgetDataConfig?.info
    val subTitle: String?
        get() = profilePinCardWidgetDataConfig?.subTitle
    val joinPin: String?
        get() = profilePinCardWidgetDataConfig?.joinPin

}
