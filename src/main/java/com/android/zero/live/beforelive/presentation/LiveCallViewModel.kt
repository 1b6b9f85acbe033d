package com.android.zero.live.beforelive.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.zero.feed.data.models.User

/**
 * Holds the user shown on the call card of LiveCallFragment: first the one from the arguments,
 * then the one fetched from the server.
 */
class LiveCallViewModel : ViewModel() {
    val user = MutableLiveData<User?>()
}
