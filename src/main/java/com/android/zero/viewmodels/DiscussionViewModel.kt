/*
 * Loads one trending discussion by id from TrendingServiceHolder's service on the IO dispatcher.
 * It exposes the title and comment count as StateFlows and the whole card as LiveData. Requests
 * that fail or throw leave all three values unchanged.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import com.android.zero.models.DiscussionCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import trending.TrendingServiceHolder

class DiscussionViewModel(
   private val discussionRepo: TrendingServiceHolder
) : ViewModel() {

    private var discussionId: String? = null

    private var _discussionData = MutableLiveData<DiscussionCardData?>(null)
    val discussionCardData: LiveData<DiscussionCardData?>
        get() = _discussionData

    private var _title = MutableStateFlow("")
    val title = _title.asStateFlow()

    private var _discussionCount = MutableStateFlow(0)
    val discussionCount = _discussionCount.asStateFlow()

    fun getDiscussion(discussionId: String?) {
        // Null or empty ids return at once without touching state or starting a request.
        if (discussionId.isNullOrEmpty()) return
        this.discussionId = discussionId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = discussionRepo.service.getTrendingTopicPage(discussionId)
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.apply {
                        // Inside apply, title and commentCount are read from the response body,
                        // not from this model.
                        _title.value = title ?: ""
                        _discussionCount.value = commentCount
                    }
                    // postValue is used because this runs off the main thread. A successful
                    // response with no body posts null.
                    _discussionData.postValue(body)
                }
            } catch (e: Exception) {
                // Network or parsing exceptions are reported and swallowed; the previous values
                // remain.
                e.reportException()
            }
        }
    }
}
