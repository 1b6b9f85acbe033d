package com.android.zero.viewmodels

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.data.models.dto.CustomDrawerItem
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.UserPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    /**
     * Null means not loaded yet. getList returns null until the posted value lands.
     */
    var customList: MutableLiveData<List<CustomDrawerItem>?> = MutableLiveData(null)
    fun getList() = customList.value

    init {
        // A list already cached in CommonViewModel is reused, so fetching stops once one succeeds.
        // Every path posts a list, so observers get an empty, uncached list on failure or a missing body.
        viewModelScope.launch(Dispatchers.IO) {
            CommonViewModel.customDrawerList?.let { list ->
                setList(list)
                return@launch
            }
            try {
                val response = ApiClient.getService(ApiConfig.apiBaseUrl).fetchDrawerItems()
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        setList(data)
                        return@launch
                    }
                }
                customList.postValue(ArrayList())
            } catch (e: Exception) {
                e.reportException()
                customList.postValue(ArrayList())
            }
        }
    }

    private fun setList(list: List<CustomDrawerItem>) {
        CommonViewModel.customDrawerList = list
        // postValue because this runs on Dispatchers.IO; setValue off the main thread throws.
        customList.postValue(list)
    }

    companion object {
        /**
         * Signs the user out on this device: the USER_PREF store of the signed-in user is cleared
         * (PERSIST_PREF, with the guest id, stays), [onDone] runs, and the app restarts from its
         * launch screen in a new task.
         */
        fun doLogOut(fragment: Fragment, onDone: () -> Unit) {
            val context = fragment.context ?: return
            UserPrefs.getUserPrefs(context).edit().clear().apply()
            onDone()
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }

}
