/*
 * Wraps the profile-pin network calls and a media upload. Each suspend call builds the API service
 * from ApiConfig.apiBaseUrl, reports any thrown exception and returns null in that case, while an
 * HTTP error still comes back as a Response. The single-item pin update hands off to the list
 * version, which also saves the returned user to UserPrefs after a successful call. uploadFile
 * does not suspend: it starts its own coroutine and answers through a callback.
 */
package com.android.zero.viewmodels

import android.util.Log
import app.aws.S3Uploader
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinRequest
import com.android.zero.models.ProfilePinUpdateRequest
import com.android.zero.models.ProfilePinUpdateRequestItem
import app.helpers.reportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.gzip.ApiClient
import retrofit2.Response
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.UserPrefs
import java.util.ArrayList

internal object ProfilePinHelper {
    /**
     * Returns the raw Response, so callers must check isSuccessful; null means the call threw, not
     * that the server refused it.
     */
    suspend fun createProfilePin(profilePin: ProfilePinModel): Response<ProfilePinModel>? {
        return try {
            val request = ApiClient.getService(ApiConfig.apiBaseUrl)
            request.saveProfilePin(profilePin)
        } catch (e: Exception) {
            e.reportException()
            null
        }
    }


    /**
     * Builds a new request around a fresh, empty list on each call.
     */
    fun getAllPoliticsPinRequest(): ProfilePinRequest =
        ProfilePinRequest(ArrayList()
        )

    /**
     * Wraps the one item in a list so both overloads share the same request, caching and error
     * handling.
     */
    suspend fun updateUserProfilePins(requestItem: ProfilePinUpdateRequestItem): Response<User>? {
        return updateUserProfilePins(
            mutableListOf(requestItem)
        )
    }

    /**
     * The callback runs on a Dispatchers.IO coroutine, not the main thread, so a callback that
     * touches views must switch threads itself.
     */
    fun uploadFile(imageList: ArrayList<String>, callback: ((Pair<Boolean, String?>) -> Unit)) {
        val mediaItems = mutableListOf<StoryRequest.MediaItem>()
        imageList.forEach {
            val mediaItem =
                StoryRequest.MediaItem(false, null, null, CommonUtils.getFileType(it), it, null, 0, null, false, null, null)
            mediaItems.add(mediaItem)
        }

        CoroutineScope(Dispatchers.Default).launch {
            S3Uploader.Companion.uploadMediaItems(
                imagePaths = mediaItems as ArrayList<StoryRequest.MediaItem>,
                0,
                block = { pair ->
                    // Report the upload result with the path of the first media item
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.d("S3Uploader", "pair callback called: $pair")
                        if (pair.first) {
                            callback(Pair(true, mediaItems.get(0).loc?.path))
                        } else {
                            callback(Pair(false, null))
                        }
                    }
                }
            )
        }
    }


    /**
     * A success with a null body, or a user whose isAnon is null or true, is returned without
     * being saved, and so is a failed response.
     */
    suspend fun updateUserProfilePins(requestItemList: List<ProfilePinUpdateRequestItem>): Response<User>? {
        val request =
            ProfilePinUpdateRequest(
                requestItemList.toMutableList()
            )

        return try {
            val request1 = ApiClient.getService(ApiConfig.apiBaseUrl)

            val result = request1.updateProfilePin(request)
            if (result.isSuccessful) {
                val user = result.body()
                // Cache the updated user locally unless it is anonymous
                if (user?.isAnon == false) UserPrefs.saveUser(
                    ApplicationContext.context,
                    user
                )
            }
            result

        } catch (e: Exception) {
            e.reportException()
            null
        }
    }

}
