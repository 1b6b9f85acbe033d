package com.android.zero.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Holds the latest updated profile values
object ProfileUpdateViewModel : ViewModel() {

    /**
     * Process-wide singleton; userId is posted after each profile update.
     */
    val userId = MutableLiveData<String>()
    val userName = MutableLiveData<String>()

}
