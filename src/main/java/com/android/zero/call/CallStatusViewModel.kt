/*
 * Sends call and online-status updates to a remote service on the IO dispatcher and exposes
 * replies through a read-only LiveData. callRejected builds a fixed two-entry state map and sends
 * it without publishing anything. The two online-status methods wrap one map in a single-element
 * JSON array, pass it to BaseRemoteDataSource and post the returned GeneRicPostCallResponse to the
 * shared _response. Because both write the same LiveData, an observer sees whichever reply arrives
 * last.
 */
package com.android.zero.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.zero.feed.data.models.GeneRicPostCallResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray

import app.share.ApiConfig

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.net.gzip.BaseRemoteDataSource
import app.net.gzip.ApiClient

class CallStatusViewModel : ViewModel() {
    /**
     * Kept private so only this view model can push values; observers read it through response.
     */
    private val _response = MutableLiveData<GeneRicPostCallResponse>()
    val response: LiveData<GeneRicPostCallResponse>
        get() = _response

    /**
     * The service call's return value is dropped, so response is not updated for rejections.
     */
    fun callRejected(sessionId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["stateName"] = "callRejected"
        hashMap["stateValue"] = "true"
        viewModelScope.launch(Dispatchers.IO) {
            ApiClient.getService(ApiConfig.apiBaseUrl).uploadCallLogs(sessionId, hashMap)
        }
    }
    fun postUserOnlineReason(loginReasonInfo: MutableMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<Map<String, String>>()
            list.add(loginReasonInfo)
            val json = GsonBuilder().create()
            // Gson turns the one-entry list into a JSON array holding one object, e.g. a map with
            // reason=busy becomes [{"reason":"busy"}].
            val loginReasonInfoArray: JsonArray = json.toJsonTree(list).asJsonArray
            val response = BaseRemoteDataSource.addOnlineStatusReason(loginReasonInfoArray)
            // Publish the result from the main thread
            viewModelScope.launch(Dispatchers.Main) {
                _response.postValue(response)
            }
        }
    }

    fun postUserOnlineStatus(loginStatusInfo: MutableMap<String, String>) {

        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<Map<String, String>>()
            list.add(loginStatusInfo)
            val json = GsonBuilder().create()
            val loginStatusInfoArray: JsonArray = json.toJsonTree(list).asJsonArray
            val response = BaseRemoteDataSource.setOnlineStatus(loginStatusInfoArray)
            viewModelScope.launch(Dispatchers.Main) {
                _response.postValue(response)
            }
        }
    }
}
