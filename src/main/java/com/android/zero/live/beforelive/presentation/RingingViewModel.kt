/*
 * Keeps a Timer and cancels it in onCleared, so it stops once the owning activity's ViewModels are
 * cleared.
 */
package com.android.zero.live.beforelive.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Timer

class RingingViewModel :ViewModel() {
    private val disconnectTimer = Timer()
    private val live = MutableLiveData<Any>()

    override fun onCleared() {
        disconnectTimer.cancel()
        super.onCleared()
    }
}
