/*
 * Holds a list of trending pin models for observers, starting empty rather than null. Each call to
 * setDetails swaps in a whole new list.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.dto.TrendingPinsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TrendingPinsCardViewModel : ViewModel() {
    private val _details = MutableStateFlow<List<TrendingPinsModel>>(emptyList())
    val details = _details.asStateFlow()

    fun setDetails(details: List<TrendingPinsModel>) {
        _details.value = details
    }
}
