/*
 * Holds the state of a post-creation form and reacts to text events from its screen. A Title event
 * goes through these steps: it rejects blank text, checks that a usable network exists, marks the
 * form as posting, and builds a StoryRequest from the trimmed text, the stored current location
 * and the form's banner image. It then hands the request to sendPostCoroutine on the IO
 * dispatcher, and that call writes the final form state and result event through formState and
 * eventState. The other event kinds only replace the text, and some also set a PostEvent.
 */
package com.android.zero.v3_creation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.R
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.CurrentLocationStore
import app.helpers.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import postcreation.PostEvent
import postcreation.TextValue
import postcreation.UiState
import postcreation.sendPostCoroutine
import kotlin.jvm.internal.Ref
import app.story.PostRepo

class PostFragmentV3ViewModel(val repository: PostRepo) : ViewModel() {

    private val _formState = MutableStateFlow(UiState())
    /**
     * Read-only view for collectors. Writes go through _formState or formState.
     */
    val formStateFlow = _formState.asStateFlow()

    private val _eventStateFlow = MutableStateFlow<PostEvent?>(null)
    val eventStateFlow = _eventStateFlow.asStateFlow()

    // Written by sendPostCoroutine, which updates the form and publishes the result event.
    val formState get() = _formState
    val eventState get() = _eventStateFlow


    fun onEvent(event: TextValue, context: Context) {
        when (event) {
            is TextValue.Title -> {
                // Text made only of whitespace, such as "   ", trims to empty and is rejected
                // before any network check.
                if (event.text.trim().isEmpty()) {
                    context.showToast(context.resources.getString(R.string.empty_body_toast))
                    return
                }

                val hasInternet =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                        // API level 23 and above uses NetworkCapabilities. Older devices fall back
                        // to the deprecated NetworkInfo types.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Modern way (Android 6.0+)
                            val activeNetwork = this.activeNetwork ?: return@run false
                            val networkCapabilities =
                                this.getNetworkCapabilities(activeNetwork) ?: return@run false

                            // Only Wi-Fi, cellular or Ethernet transports count as internet. A
                            // network that reports none of these yields false.
                            return@run networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        } else {
                            // Legacy fallback (Android <6.0)
                            @Suppress("DEPRECATION") val networkInfo =
                                this.activeNetworkInfo ?: return@run false
                            // On older devices only the mobile, Wi-Fi and Ethernet network types
                            // pass. Any other type yields false.
                            @Suppress("DEPRECATION") return@run when (networkInfo.type) {
                                ConnectivityManager.TYPE_MOBILE -> true
                                ConnectivityManager.TYPE_WIFI -> true
                                ConnectivityManager.TYPE_ETHERNET -> true
                                else -> false
                            }
                        }
                    }
                if (!hasInternet) {
                    context.showToast(context.resources.getString(R.string.check_internet))
                    return
                }

                // The untrimmed text is stored, and isPosting is set before the request is built,
                // so the UI can show progress at once.
                _formState.update { it.copy(text = event.text, isPosting = true) }

                val body = event.text.trim()
                // Without a stored location the post goes without coordinates.
                val latLong = CurrentLocationStore.currentLocationData?.latLong
                // Coordinates are sent as a two-element list in the order latitude, longitude. The
                // list is null when no latLong is stored.
                val storyLoc = StoryRequest.Loc(
                    CurrentLocationStore.currentLocationData?.displayLocation,
                    latLong?.let { mutableListOf(it.latitude, it.longitude) },
                    CurrentLocationStore.currentLocationData?.geoLocation
                )
                // The arguments are positional, so their order must match the StoryRequest
                // constructor. bannerImg is read after the update above, so it reflects the
                // current form state.
                val request = StoryRequest(
                    false,
                    null,
                    null,
                    null,
                    storyLoc,
                    mutableListOf(),
                    body,
                    "INFO",
                    null,
                    formStateFlow.value.bannerImg
                )
                var response: Resource<MediaPostWidgetDataConfig>? = null
                // onEvent returns at once. The network send and its state updates happen later on
                // the IO dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    // Serves as an out-parameter that sendPostCoroutine fills with its Resource
                    // result.
                    val result = Ref.ObjectRef<Resource<MediaPostWidgetDataConfig>?>()
                    sendPostCoroutine(
                        resultFlow = result,
                        viewModel = this@PostFragmentV3ViewModel,
                        request = request,
                        context = context
                    )
                    response = result.element
                }
            }

            is TextValue.EmptyText -> {
                // Only the text changes here. No event is emitted.
                _formState.update { it.copy(text = event.text) }
            }

            is TextValue.Description -> {
                _formState.update {
                    it.copy(
                        text = event.text
                    )
                }
                // StateFlow drops a value equal to the current one, so setting Cancelled twice in
                // a row notifies collectors only once.
                _eventStateFlow.value = PostEvent.Cancelled
            }

            is TextValue.Caption -> {
                _formState.update { it.copy(text = event.text) }
                // Resets the event flow to Idle alongside the text update.
                _eventStateFlow.value = PostEvent.Idle
            }
        }
    }

}
