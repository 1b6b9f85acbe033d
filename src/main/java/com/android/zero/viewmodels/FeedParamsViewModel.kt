/*
 * Holds feed parameters and a skip-feed flag as LiveData in a companion object, so every caller
 * shares one copy.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData

class FeedParamsViewModel {
    companion object {
        // Observable state
        val feedParams = MutableLiveData<String?>()
        val ignoreFeedCall = MutableLiveData<Boolean>()

        // Helper methods
        fun updateFeedParams(param: String?) {
            // postValue hands the value to the main thread, and several quick posts may deliver
            // only the last one.
            feedParams.postValue(param)
        }
        fun ignoreFeedCall(param: Boolean) {
            ignoreFeedCall.postValue(param)
        }
    }
}
