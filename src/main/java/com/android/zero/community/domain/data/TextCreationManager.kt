package com.android.zero.community.domain.data

import com.android.zero.R
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.CurrentLocationStore

import org.koin.java.KoinJavaComponent

import post.PostApi

import toast.InfoSnackToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages the creation of text posts.
 *
 * [TextCreationManager] is responsible for:
 * - Tracking the status of post creation via [PostStatus]
 * - Constructing the [StoryRequest] payload from text, group, and location data via [getStoryRequest]
 * - Sending the request that creates the text post
 */
class TextCreationManager(val scope: CoroutineScope) {

    /**
     * Starts IDLE; nothing here resets it, so after a call it stays SUCCESS or FAILED.
     */
    private val _creationStatus = MutableStateFlow(PostStatus.IDLE)

    /**
     * Represents the current [PostStatus]
     */
    val creationStatus: StateFlow<PostStatus> = _creationStatus.asStateFlow()

    private fun getStoryRequest(text: String, groupId: String? = null, isPrivate: Boolean = false): StoryRequest{
        val latLong = CurrentLocationStore.currentLocationData?.latLong
        val displayLocation = CurrentLocationStore.currentLocationData?.displayLocation
        // latLong!! throws when no location is stored; createPost's catch turns that into FAILED.
        val loc = StoryRequest.Loc(displayLocation,
            mutableListOf(latLong!!.latitude,latLong.longitude),
            CurrentLocationStore.currentLocationData?.geoLocation
        )
        // Every other positional field is fixed; only text, groupId and isPrivate vary.
        return StoryRequest(false, null, null, null, loc, mutableListOf(), text, "INFO", null, null, groupId, isPrivate)
    }

    /**
     * Creates a text post
     */
    suspend fun createPost(text: String, groupId: String? = null, isPrivate: Boolean = false, onSuccess: (MediaPostWidgetDataConfig) -> Unit) {
        try {
            _creationStatus.value = PostStatus.CREATING
            // Request building and the network call run on IO; onSuccess then runs on the caller's
            // context.
            val response = withContext(Dispatchers.IO) {
                KoinJavaComponent.get<PostApi>(PostApi::class.java).createStory(getStoryRequest(text, groupId, isPrivate))
            }
            // onSuccess runs before SUCCESS is set, so an exception it throws ends in FAILED.
            onSuccess(response)
            _creationStatus.value = PostStatus.SUCCESS
        } catch (e: Exception) {
            InfoSnackToast.show(R.string.failed_to_send_message)
            e.printStackTrace()
            _creationStatus.value = PostStatus.FAILED
        }
    }
}
