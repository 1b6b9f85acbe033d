/*
 * Holds two observable values for the WelbeVia screen: a ShuruWelbeViaData message and an integer
 * message count.
 */
package com.android.zero.ui.welbevia

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.zero.models.ShuruWelbeViaData

@StabilityInferred(parameters = 0)
class ShuruWelbeViaViewModel : ViewModel() {
    var msgData = MutableLiveData<ShuruWelbeViaData>()
    var msgCount = MutableLiveData<Int>()
}
