/*
 * Keeps a widget list exposed as read-only StateFlows and fills it from three feed-loading calls
 * and from configs published through CommonViewModel.complainAdded. loadUrl clears the list,
 * fetches one URL and stores the response's next link in paginationRef. loadNext then appends
 * pages from that link until the link is null or empty. loadFeedForCat appends category results
 * without touching pagination or the loading flag. The observer registered in init is removed in
 * onCleared.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import app.links.appendQuery
import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.common.base.data.WidgetDataConfig
import feed.url.FeedUrlBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GenericViewModelCompose : ViewModel() {
    private val networkService = ApiClient.getService(ApiConfig)
    /**
     * Starts empty, so loadNext does nothing until loadUrl has stored a next link.
     */
    private val paginationRef = MutableStateFlow<String?>("")
    private val _dataList = MutableStateFlow<List<WidgetDataConfig>>(emptyList())
    val dataList: StateFlow<List<WidgetDataConfig>> = _dataList.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val complainObserver = Observer<WidgetDataConfig?> { newConfig ->
        newConfig?.let {
            // Each non-null config is placed at the front of the list, and null values are
            // ignored.
            addData(listOf(it)) // Add the new config when received
        }
    }

    init {
        CommonViewModel.complainAdded.observeForever(complainObserver)
    }

    override fun onCleared() {
        CommonViewModel.complainAdded.removeObserver(complainObserver)
        super.onCleared()
    }

    private fun addData(list: List<WidgetDataConfig>) {
        // New items go before the existing ones, whereas page loads add theirs at the end.
        _dataList.value = list + dataList.value // Add new data
    }

    private fun getFeedUrl(cat: String): String {
        var defaultUrl = FeedUrlBuilder.getFeedUrl(
            null,
            false,
            false,
            "distance",
            null
        )
        // The category is added to the built feed URL as the cat query parameter.
        return defaultUrl.appendQuery("cat=$cat")
    }

    fun loadFeedForCat(cat: String) {
        // Launch a coroutine in the ViewModel scope
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (networkService.fetchFeedPage(getFeedUrl(cat)))
                    .body()
                val feedPage = response?.feedPageResponse
                feedPage?.data?.let { data ->
                    _dataList.value = dataList.value + data
                }
            } catch (e: Exception) {
                e.reportException()
            }

        }
    }


    fun loadNext() {
        // Nothing is requested while a page is loading or when no next link is stored.
        if (paginationRef.value.isNullOrEmpty() ||
            _loading.value
        )
            return

        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response =
                    (networkService.fetchFeedPage(paginationRef.value!!)).body()
                response?.feedPageResponse?.let {
                    it.data?.let { data ->
                        _dataList.value = dataList.value + data
                        // The link advances only when the page had data, so a page without data
                        // leaves paginationRef unchanged. The next loadNext then requests the same
                        // URL again.
                        paginationRef.value = it.next
                    }
                }
            } catch (e: Exception) {
                e.reportException()
            }

            _loading.value = false
        }
    }


    fun loadUrl(url: String) {
        if (_loading.value)
            return
        // The list and pagination are cleared before the fetch starts, so observers see an empty
        // list at once.
        _dataList.value = emptyList()
        paginationRef.value = ""
        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true
            try {
                val response =
                    (networkService.fetchFeedPage(url)).body()
                response?.feedPageResponse?.let {
                    it.data?.let { data ->
                        _dataList.value = _dataList.value + data
                        paginationRef.value = it.next
                    }
                }
            } catch (e: Exception) {
                e.reportException()
            }
            _loading.value = false
        }
    }

    fun resetData() {
        // paginationRef is left as it was, so loadNext can still continue from the last stored
        // link.
        _dataList.value = emptyList()

    }
}
