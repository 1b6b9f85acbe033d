/*
 * Holds two separate observable values: a list of card items and one pin's details, each null
 * until set. Setters replace the whole value, and collectors of the read-only StateFlows get the
 * latest one. Setting a value equal to the current one emits nothing.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.dto.ListCardItem
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SharePinCarouselCardViewModel : ViewModel() {
    private val _data = MutableStateFlow<List<ListCardItem>?>(null)
    val data: StateFlow<List<ListCardItem>?> = _data.asStateFlow()
    private val _pinDetails = MutableStateFlow<ProfilePinModel?>(null)
    val pinDetails: StateFlow<ProfilePinModel?> = _pinDetails.asStateFlow()

    fun setData(list: List<ListCardItem>?) {
        _data.value = list
    }

    fun setPinDetails(model: ProfilePinModel?) {
        _pinDetails.value = model
    }
}
