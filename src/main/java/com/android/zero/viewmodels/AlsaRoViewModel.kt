/*
 * Holds a widget feed list seeded by the caller and appends further pages fetched from a stored
 * next-page URL. loadInitialData has to run first, since loadMore returns at once while nextUrl is
 * null or empty. The isLoading flag keeps only one page request running at a time.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.common.base.data.WidgetDataConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AlsaRoViewModel : ViewModel() {
    val isLoading = MutableStateFlow(false)
    var nextUrl: String? = null
    var widgetList = MutableStateFlow<List<WidgetDataConfig>?>(null)

    fun loadInitialData(dataList: List<WidgetDataConfig>?, nextUrl: String?) {
        widgetList.value = dataList?.toMutableList()
        this.nextUrl = nextUrl
    }

    fun loadMore() {
        // A second call while a page is in flight, or after the last page, does nothing.
        if (isLoading.value || nextUrl.isNullOrEmpty()) return
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val networkService =
                    ApiClient.getService(
                        ApiConfig
                    )
                val response = networkService.fetchFeedPage(nextUrl!!)
                if (response.isSuccessful) {
                    // A null next link from the server ends paging, because later loadMore calls
                    // stop at the guard.
                    nextUrl = response.body()?.feedPageResponse?.next
                    response.body()?.feedPageResponse?.data?.let { newWidgets ->
                        widgetList.value = ((widgetList.value ?: emptyList()) + newWidgets).toMutableList()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after success, an unsuccessful response and a caught exception alike, so
            // paging can resume.
            isLoading.value = false
        }
    }
}
