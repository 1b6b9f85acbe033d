/*
 * Collects WhatsApp statuses in an observable list and turns one chosen status into a story
 * upload. Statuses are appended to the list. uploadPost builds a single media item from the
 * status's copied file path, adds the current location or fallback values, and hands the finished
 * request to the current activity for upload.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import app.base.BaseActivity
import app.share.CommonUtils
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.models.WhatsappStatus
import com.google.android.libraries.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WhatsappStatusViewModel : ViewModel() {
    private val _statusList = MutableStateFlow<List<WhatsappStatus>>(emptyList())
    val statusList: StateFlow<List<WhatsappStatus>>
        get() = _statusList.asStateFlow()

    /**
     * Assigning a new list, not the same reference, lets the StateFlow see a changed value and
     * notify collectors. The same status added twice appears twice.
     */
    fun addWhatsappStatus(status: WhatsappStatus) {
        val mutableList = _statusList.value.toMutableList()
        mutableList.add(status)
        _statusList.value = mutableList
    }

    fun uploadPost(status: WhatsappStatus, postText: String) {
        val copiedPath = status.copiedPath
        // A status with a null or empty copied path has no file to upload, so the call returns
        // without doing anything.
        if (copiedPath.isNullOrEmpty()) return

        val mediaItem = StoryRequest.MediaItem(
            false, null, null, CommonUtils.getFileType(copiedPath), copiedPath,
            null, 0, null, false, null, null
        )

        // Default coordinates used when no current location is known
        val latLong = CurrentLocationStore.currentLocationData?.latLong ?: LatLng(20.5937, 78.9629)

        // The location text falls back to "India" and the coordinates fall back to the defaults
        // above. geoLocation is passed as null when no current location is stored.
        val storyRequest = StoryRequest(
            false, null, null, null, StoryRequest.Loc(
                CurrentLocationStore.currentLocationData?.displayLocation ?: "India",
                arrayListOf(
                    latLong.latitude,
                    latLong.longitude
                ),
                CurrentLocationStore.currentLocationData?.geoLocation
            ), mutableListOf(mediaItem), postText, "INFO", null, null
        )
        (ApplicationContext.activityContext as BaseActivity).uploadPost(storyRequest)
    }

}
