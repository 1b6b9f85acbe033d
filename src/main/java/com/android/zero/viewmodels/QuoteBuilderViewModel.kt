/*
 * Exposes whether the subscription refresh is still pending; the flag starts as true and the
 * refresh runs once when the view model is created.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuoteBuilderViewModel : ViewModel() {
    val subscriptionLoading = MutableLiveData(true)

    init {
        viewModelScope.launch(Dispatchers.IO) { checkIsPremium() }
    }

    private suspend fun checkIsPremium() {
        subscriptionLoading.postValue(true)
        // postValue is needed because this runs off the main thread; the catch posts false so a
        // refresh that throws does not leave loading stuck at true.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CommonViewModel.refreshSubscriptions {
                    subscriptionLoading.postValue(false)
                }
            } catch (e: Throwable) {
                e.reportException()
                subscriptionLoading.postValue(false)
            }
        }
    }


}
