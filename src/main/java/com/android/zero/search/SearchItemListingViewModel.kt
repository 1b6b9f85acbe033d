/*
 * Runs a search request off the main thread, parses the returned JSON into a SearchModel with the
 * shared Gson instance, and publishes it through a read-only LiveData for observers.
 */
package com.android.zero.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.gzip.BaseRemoteDataSource
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchItemListingViewModel : ViewModel() {
    private val _response = MutableLiveData<SearchModel>()
    val response: LiveData<SearchModel> get() = _response

    fun getSearch(searchWord: String, location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject =
                BaseRemoteDataSource.getSearchResult(searchWord, location)
            val response: SearchModel? =
                GsonHelper.gson.fromJson(jsonObject, SearchModel::class.java)

            Log.d("TAG", response.toString())
            // postValue is needed because this runs on Dispatchers.IO, and a null parse result is
            // posted as it is.
            _response.postValue(response)
        }
    }
}
