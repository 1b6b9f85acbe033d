/*
 * Keeps an endless list of profile pins as Compose state. The paging helper gets callbacks that
 * fetch a page, read its next key and fold the results into state. The first page loads on
 * construction, and each later page is asked for through loadNextItems.
 */
package com.android.zero.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import paging.ProfileRing
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.launch

class PaginatorViewModel<T> : ViewModel() {

    /**
     * Every callback swaps in a copy, so Compose readers are told of each change.
     */
    var state by mutableStateOf(ScreenState<T>())
    /**
     * Ids already in state.items, kept across pages so that repeats are dropped.
     */
    private val idMap = mutableSetOf<String>()
    private val paginator: ProfileRing<String?, ProfilePinModel>

    init {
        paginator = ProfileRing(
            initialKey = state.currentUrl,
            onLoadUpdated = {
                state = state.copy(isLoading = it)
            },
            onRequest = { nextPage ->
                try {
                    // A null key falls back to the fixed first-page path; later keys come from the
                    // previous reply's next field.
                    ApiClient.getService(ApiConfig).postProfilePin(
                        nextPage ?: "/v1/get/profilePin",
                        ProfilePinHelper.getAllPoliticsPinRequest()
                    ).body()
                } catch (e: Exception) {
                    // Failures are reported and become a null body instead of being thrown.
                    e.reportException()
                    null
                }
            },
            getNextKey = {
                it.data.next
            },
            onError = {
                state = state.copy(error = it?.localizedMessage)
            },
            onSuccess = { items, newKey ->
                // Skip pins that were already added from an earlier page
                val list = ArrayList<ProfilePinModel>()
                items.forEach {
                    // Pins with a null id are always added but never recorded, so they escape
                    // deduplication.
                    if (!idMap.contains(it.id)) {
                        list.add(it)
                        it.id?.let { it1 -> idMap.add(it1) }
                    }
                }
                state = state.copy(
                    items = state.items + (list as List<T>),
                    endReached = newKey.isNullOrEmpty(),
                    currentUrl = newKey
                )
            }
        )
        loadNextItems()
    }

    fun loadNextItems() {
        // Tied to viewModelScope, so a pending load is cancelled when the view model is cleared.
        viewModelScope.launch {
            paginator.loadNext()
        }
    }
}
