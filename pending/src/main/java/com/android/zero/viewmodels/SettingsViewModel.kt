package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.data.models.dto.CustomDrawerItem
import app.helpers.reportException
import app.net.gzip.NetworkClient2
import app.share.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    /**
     * Null means not loaded yet. getList returns null until the posted value lands.
     */
    var customList: MutableLiveData<List<CustomDrawerItem>?> = MutableLiveData(null)
    fun getList() = customList.value

    init {
        // A list already cached in CommonViewModel is reused, so only the first instance fetches.
        // Every path ends in setList, so observers get an empty list on failure or a missing body.
        viewModelScope.launch(Dispatchers.IO) {
            CommonViewModel.customDrawerList?.let { list ->
                setList(list)
                return@launch
            }
            try {
                val response = NetworkClient2.getService(ApiConfig.apiBaseUrl).fetchDrawerItems()
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        setList(data)
                        return@launch
                    }
                }
                setList(ArrayList())
            } catch (e: Exception) {
                e.reportException()
                setList(ArrayList())
            }
        }
    }

    private fun setList(list: List<CustomDrawerItem>) {
        CommonViewModel.customDrawerList = list
        // postValue because this runs on Dispatchers.IO; setValue off the main thread throws.
        customList.postValue(list)
    }

}
