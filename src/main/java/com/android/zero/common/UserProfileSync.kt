/*
 * Fetches the logged-in user's profile from the server on a background coroutine and stores the
 * user, its location, any returned auth token and a synced flag in local preferences. A companion
 * flag stops a second syncUser call from starting while one is running, and is cleared when the
 * coroutine ends. After a successful save, a main-thread post publishes completion through
 * userSyncCompleted and passes the user id to ProfileUpdateViewModel.
 */
package com.android.zero.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.gzip.ApiClient
import com.android.zero.profile.ProfileUpdateViewModel
import app.share.EventTracker
import app.share.ApiConfig
import app.share.UserPrefs
import app.helpers.reportException as report
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 Syncs the logged in user's profile from the server and stores it locally.
 */
class UserProfileSync
{
    companion object {
        /**
         * Lives in the companion, so the guard holds across all instances; it is set before the
         * coroutine starts and cleared at its end.
         */
        var isProfileSyncStarted = false

        private val _userSyncCompleted = MutableLiveData<Boolean>()
        val userSyncCompleted: LiveData<Boolean> = _userSyncCompleted

        /**
         * postValue lets this be called from any thread; observers only ever receive true, since
         * nothing here posts false.
         */
        fun userSyncCompleted() {
            _userSyncCompleted.postValue(true)
        }
    }

    fun syncUser()
    {
        // prevent multiple sync's
        if (isProfileSyncStarted) {
            return
        }
        isProfileSyncStarted = true

        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getBoolean("user_synced", false)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.getService(ApiConfig.apiBaseUrl).syncUser()
                if (response.isSuccessful) {
                    val user = response.body()?.user_data
                    if (user != null) {
                        UserPrefs.saveUser(ApplicationContext.context, user)
                        // When coordinates are present, they are copied into the location through
                        // setLatLong before the address is saved.
                        user.location?.let {
                            val coordinates = it.coordinates
                            if(coordinates != null)
                                it.setLatLong(coordinates)
                            UserPrefs.saveAddress(ApplicationContext.context, it)
                        }
                        response.body()?.token?.let { UserPrefs.setAuthToken(ApplicationContext.context, it) }
                        UserPrefs.setUserSynced(true)
                        EventTracker.trackEventWithData("user_sync", "success", false)

                        // Runs on the main looper 500 ms later and is reached only when the
                        // response succeeded and carried a user, so a failed or empty sync never
                        // signals completion.
                        Handler(Looper.getMainLooper()).postDelayed({
                            userSyncCompleted()

                            ProfileUpdateViewModel.userId.postValue(user.userId)
                        }, 500)
                    }
                } else {
                    EventTracker.trackEventWithData("user_sync", "failed 1", false)
                }
            } catch (ex: Exception)
            {
                EventTracker.trackEventWithData("user_sync", "failed 2", false)
                ex.report()
            }
            // Reached after both success and a caught exception, so a later syncUser call can try
            // again.
            isProfileSyncStarted = false
        }
    }

}
