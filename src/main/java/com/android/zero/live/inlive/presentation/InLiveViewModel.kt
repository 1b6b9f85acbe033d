package com.android.zero.live.inlive.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.shuru.live.inlive.presentation.BaseInLiveViewModel

import java.util.Timer

/**
 * Every BaseInLiveViewModel member forwards to the wrapped delegate.
 */
class InLiveViewModel(val delegate: BaseInLiveViewModel) : ViewModel(), BaseInLiveViewModel by delegate {

    var timer = Timer()

    /**
     * Both flags start out false.
     */
    val mutedLiveData = MutableLiveData(false)
    val cameraOnLiveData = MutableLiveData(false)

    /**
     * True once the call is connected and the callee's phone rings (RingingConnectCoroutine).
     */
    val isRinging = MutableLiveData(false)

}
