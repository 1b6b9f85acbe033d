package com.android.zero.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.Resource
import com.android.zero.feed.data.models.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ProfileDataCoroutine
import app.feed.data.ProfileDataRepo

/**
 * Dispatchers are constructor parameters, so callers choose where fetching and LiveData updates
 * run.
 */
class ProfileViewModel(
    val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher
) : ViewModel() {
    // LiveData for error message
    val errorMessage = MutableLiveData<String>()
    // LiveData for user infortmation
    val userProfile = MutableLiveData<User>()
    // Repository for fetching profile data
    val repository: ProfileDataRepo = ProfileDataRepo()
    // Function to retrieve profile data
    fun getProfileData(uid: String, forceRefresh: Boolean, arg: String?) {
        var userResult: Resource<User>? = null
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared and
        // userProfile is not updated.
        viewModelScope.launch {
            // Retrieve the data from the repository on ioDispatcher
            withContext(ioDispatcher) {
                userResult =
                    repository.fetch(
                        dispatcher = repository.dispatcher,
                        coroutine = ProfileDataCoroutine(
                            repository,
                            uid,
                            forceRefresh,
                            arg
                        )
                    )
            }
            // Switch to mainDispatcher and update the LiveData with the user
            withContext(mainDispatcher) {
                // Setting value requires the main thread; a null result leaves userProfile
                // unchanged.
                userResult?.let { result ->
                    userProfile.value = result.data
                }
            }
        }
    }
}
