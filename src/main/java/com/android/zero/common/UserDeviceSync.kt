/*
 * Registers the device as a guest account when stored credentials are missing or when forced, and
 * pushes device token updates. syncUserDeviceDetails reads two values from PERSIST_PREF and, if
 * onboarding is needed, builds a request and starts the network call in the background. On a
 * result, the returned auth token is saved and the Resource is published on onBoardUserLiveData; a
 * null response or an exception is tracked as an event instead. updateDeviceToken runs on its own
 * IO scope and saves the token only when the call succeeds.
 */
package com.android.zero.common

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.zero.onboard.models.OnBoardGuestRequest
import com.android.zero.onboard.models.OnBoardGuestResponse
import app.feed.data.MainDataRepo
import app.helpers.reportException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboard.OnBoardRepo
import app.share.EventTracker
import app.share.UserPrefs

class UserDeviceSync(
    private val onBoardRepo: OnBoardRepo,
    private val mainDataRepo: MainDataRepo,
    private val mainDispatcher: CoroutineDispatcher
) {
    private val _onBoardUserLiveData = MutableLiveData<Resource<OnBoardGuestResponse>>()
    val onBoardUserLiveData: LiveData<Resource<OnBoardGuestResponse>> = _onBoardUserLiveData

    /**
     * Reports any uncaught throwable from coroutines launched in _coroutineScope instead of
     * letting it propagate further.
     */
    private val _job = CoroutineExceptionHandler { _, throwable ->
        throwable.reportException()
    }
    private val _coroutineScope = CoroutineScope(Dispatchers.IO + _job)

    fun syncUserDeviceDetails(
        context: Context,
        firebaseToken: String? = null,
        forceOnBoard: Boolean = false
    ) {
        // Onboarding is required when either the guest uid or the auth token is null or empty,
        // whatever forceOnBoard says; only when both are present does forceOnBoard decide. For
        // example, uid set and token "" gives true.
        val needOnBoard = if (context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                .getString("GUEST_UID_KEY", null).isNullOrEmpty() ||
            context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                .getString("GUEST_AUTH_TOKEN", null).isNullOrEmpty()
        ) {
            true
        } else {
            forceOnBoard
        }
        if (needOnBoard) onBoardGuest(context, firebaseToken)
    }

    private fun onBoardGuest(
        context: Context,
        firebaseToken: String?
    ) {
        val guid = UserPrefs.getOrCreateGuestId(context)
        // gpid is read from AAID_KEY and may be null; gid is the guest id obtained from UserPrefs.
        val guestRequest = OnBoardGuestRequest(
            firebaseToken = firebaseToken,
            gpid = UserPrefs.getPersistPrefs(context).getString("AAID_KEY", null),
            gid = guid
        )
        registerGuestUser(guestRequest)
    }

    private fun registerGuestUser(onBoardGuestRequest: OnBoardGuestRequest) {
        // GlobalScope does not carry the handler above, so the try/catch here is what handles
        // failures.
        GlobalScope.launch {
            try {
                // postValue is used because this runs off the main thread; observers see the
                // loading state before the result.
                _onBoardUserLiveData.postValue(Resource.loading(null))
                val response = withContext(Dispatchers.IO) {
                    onBoardRepo.safeApiCall(
                        dispatcher = onBoardRepo.dispatcher,
                        apiCall = { onBoardRepo.registerGuestUser(onBoardGuestRequest) }
                    )
                }
                withContext(mainDispatcher) {
                    if (response != null) {
                        // A non-null response without data stores an empty token, so the next sync
                        // sees it as empty and onboards again.
                        ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                            .edit().putString("GUEST_AUTH_TOKEN", response.data?.token ?: "").apply()
                        _onBoardUserLiveData.postValue(response)
                    } else {
                        EventTracker.trackEventWithData("api_failed", "registerGuestUser_null", false)
                    }
                }
            } catch (exception: Exception) {
                EventTracker.trackEventWithData("api_failed", "registerGuestUser_exception", false)
                exception.reportException()
            }
        }
    }

    fun updateDeviceToken(onBoardGuestRequest: OnBoardGuestRequest) {
        _coroutineScope.launch {
            val response = mainDataRepo.safeApiCall(
                dispatcher = mainDataRepo.dispatcher,
                apiCall = { mainDataRepo.updateDeviceToken(onBoardGuestRequest) }
            )
            withContext(mainDispatcher) {
                // A null response or any non-SUCCESS status leaves the stored token unchanged; a
                // null firebaseToken is saved as an empty string.
                if (response?.status == Resource.Status.SUCCESS) {
                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        .edit().putString("FIREBASE_TOKEN_V2", onBoardGuestRequest.firebaseToken ?: "").apply()
                }
            }
        }
    }
}
