/*
 * EditProfileViewModel sends a profile edit to ProfileDataRepo and then spreads the returned user
 * into shared preferences, UXCam session properties and shared LiveData that other screens
 * observe. updateProfileData first publishes a loading state and clears a persisted flag. It then
 * calls the repository on ioDispatcher and does all follow-up work on uploadDispatcher, so results
 * are published with postValue. The flag is set again only after a successful reply, and a new
 * random number is posted to force a quotes refresh. uploadFile wraps local paths as media items
 * for S3Uploader and returns the first item's location through a callback on the main thread.
 */
package com.android.zero.profile

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.common.UserProfileSync
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.models.ProfessionItem
import com.android.zero.viewmodels.CommonViewModel
import com.uxcam.UXCam
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feed.data.ProfileDataRepo
import app.aws.S3Uploader
import app.share.CommonUtils
import app.share.UserPrefs
import app.share.UxCamManager

/**
 * The two dispatchers are passed in rather than fixed, so the repository call and the follow-up
 * work run on whatever dispatchers the creator chooses.
 */
class EditProfileViewModel(
    application: Application,
    private val ioDispatcher: CoroutineDispatcher,
    private val uploadDispatcher: CoroutineDispatcher
) : ViewModel(){

    private val userLiveData = MutableLiveData<User>()
    /**
     * Nullable so observers can be handed a cleared value; updateProfileData sets it to loading
     * first and later to the repository's result.
     */
    val profileUpdateResult = MutableLiveData<Resource<User>?>()
    val profileRepository = ProfileDataRepo()

    val isUploading = MutableLiveData<Boolean>()
    val uploadedMediaPaths = MutableLiveData<ArrayList<String>>()
    val uploadMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    var selectedProfession = MutableLiveData<ProfessionItem>()
    val stateName = MutableLiveData<String>()



    var pendingRequests = 0

    fun updateProfileData(editProfileRequest: UserUpdateRequest, isLocationUpdated: Boolean = false) {

        profileUpdateResult.value = Resource.loading()
        val isLocUpdatedPrefs = ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
        isLocUpdatedPrefs.edit().putBoolean("onb_location_updated", false).commit()
        viewModelScope.launch {
            var response: Resource<User>? = null
            // The result is assigned inside withContext and read afterwards. If updateProfile
            // returns null, every step below is skipped and profileUpdateResult stays at loading.
            withContext(ioDispatcher) {
                response = profileRepository.updateProfile(editProfileRequest)
            }

            withContext(uploadDispatcher) {
                response?.let { res ->
                    if (isLocationUpdated) {
                        CommonViewModel.isLocationUpdated.postValue(true)
                    }
                    profileUpdateResult.postValue(res)

                    // The comparison is with false, so a user whose isAnon is null takes the
                    // anonymous branch, not the full save.
                    res.data?.also { user ->
                        if (user.isAnon == false) {
                            UserPrefs.saveUser(ApplicationContext.context, user)
                        } else {
                            // handle anon case
                            if (!user.name.isNullOrEmpty() && !"Acme User".equals(
                                    user.name, true
                                )
                            ) {
                                // For an anonymous user only the name is kept, and only when it is
                                // non-empty and differs, ignoring case, from the default name
                                // literal. Each key is written in its own apply call.
                                val sharedPref =
                                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                sharedPref.edit().putString("USER_NAME", user.name!!)
                                    .apply()

                                sharedPref.edit().putBoolean("IS_NAME_UPDATED", true).apply()

                            }
                        }

                        //Updating saved address with the new geo location
                        UserPrefs.getAddressData()?.let {
                            // The stored address object is given the new geoLocation before the
                            // check. It is saved and the UXCam properties are set only when that
                            // geoLocation is non-null.
                            it.geoLocation = user.geoLocation

                            //If GeoLocation is not null then only update the Address in Prefs
                            if (it != null && user.geoLocation != null) {
                                UserPrefs.saveAddress(ApplicationContext.context, it)
                                UXCam.setUserProperty("state", user.geoLocation?.state?.name)
                                UXCam.setUserProperty("district", user.geoLocation?.district?.name)
                                UXCam.setUserProperty("sub_district", user.geoLocation?.subDistrict?.name)
                                UXCam.setUserProperty("state_id", user.geoLocation?.state?.id)
                                UXCam.setUserProperty("district_id", user.geoLocation?.district?.id)
                                UXCam.setUserProperty("sub_district_id", user.geoLocation?.subDistrict?.id)
                                UXCam.setUserIdentity(UserPrefs.getOrCreateGuestId(ApplicationContext.context))
                                user.geoLocation?.state?.id?.let { UxCamManager.captureState(it) }
                            }
                        }



                        UserProfileSync.userSyncCompleted()
                        ProfileUpdateViewModel.userId.postValue(user.userId)
                    }
                    if(isLocationUpdated) {
                        // When the address branch above already ran, captureState receives the
                        // same state id a second time here.
                        res.data?.geoLocation?.state?.id?.let { UxCamManager.captureState(it) }
                    }
                    if (res.status == Resource.Status.SUCCESS) {
                        val isLocUpdatedPrefs = ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        isLocUpdatedPrefs.edit().putBoolean("onb_location_updated", true).commit()
                    }
                    //refresh quotes
                    CommonViewModel.forceRefreshQuotes.postValue(Math.random())
                }
            }

        }
    }

    /**
     * Every path is sent with start index 0, but only the first item's loc path is passed back. An
     * empty list makes the mediaItems[0] read throw when the upload result arrives.
     */
    fun uploadFile(filePaths: ArrayList<String>, callback: (Pair<Boolean, String?>) -> Unit) {
        val mediaItems = filePaths.map { path ->
            StoryRequest.MediaItem(
                del = false,
                id = null,
                loc = null,
                type = CommonUtils.getFileType(path),
                localPath = path,
                processedPath = null,
                storage = null
            )
        }.toCollection(ArrayList())
        // The upload starts on Dispatchers.IO. The inner launch uses viewModelScope's default main
        // dispatcher, so the callback runs on the UI thread.
        viewModelScope.launch(Dispatchers.IO) {
            S3Uploader.uploadMediaItems(mediaItems, 0) { result ->
                // ensure result processed on Main
                viewModelScope.launch {
                    // The uploaded path of the first item goes back with the result.
                    callback.invoke(Pair(result.first, mediaItems[0].loc?.path))
                }
            }
        }
    }

}
