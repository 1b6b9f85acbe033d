/*
 * Fetches the profession items that match a query from the network service and publishes them
 * through a state flow the UI can collect. Creating the view model starts a fetch with an empty
 * query. Each later loadProfession call replaces the previous request. Errors other than
 * cancellation are printed and reported, and the list keeps its previous contents.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.models.ProfessionItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PickerViewModel: ViewModel(){
    var itemSelected = MutableLiveData(false)
    val itemList = MutableStateFlow<List<ProfessionItem>>(mutableListOf())
    val backPressed = MutableLiveData(false)
    private var searchJob: Job? = null
     var pickerListener: PickerListener? = null
    init {
        loadProfession("")
    }

    fun loadProfession(query: String){
        // Only the latest search is kept running
        searchJob?.cancel()
        searchJob = viewModelScope.launch (Dispatchers.Default){

            try {

                val profileService =
                    ApiClient.getService(ApiConfig)
                val response =
                    profileService.fetchUserLabels(query)

                    itemList.value = response.data.content_list


            }catch (ex: CancellationException){
                // Rethrowing lets a search cancelled by a newer query stop quietly instead of
                // being reported as an error.
                throw ex
            }catch (ex: Exception){
                ex.printStackTrace()
                ex.reportException()

            }
        }
    }
}
