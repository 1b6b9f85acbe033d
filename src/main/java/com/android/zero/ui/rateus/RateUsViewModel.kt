/*
 * Holds two nullable Boolean LiveData values, both unset at start, for observers to share.
 */
package com.android.zero.ui.rateus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RateUsViewModel : ViewModel() {

    val shouldPrompt = MutableLiveData<Boolean?>()
    val rateSubmitted = MutableLiveData<Boolean?>()
}
