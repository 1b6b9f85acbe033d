/*
 * Keeps the current location as CurrentLocationData, built from the saved address in UserPrefs
 * plus map bounds. setAddressData pushes new bounds into the state flow. Each collector of
 * observeAddress gets those values after a pause, with near-duplicates dropped, and saves each
 * passed bounds as JSON under "visible_bound". init and loadLocationObject read that saved JSON
 * back.
 */
package com.android.zero.feed.domain.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.share.UserPrefs
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.android.libraries.maps.model.LatLngBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Two location views are held: locationData changes only on init or loadLocationObject,
 * while addressStateFlow changes on setAddressData and reset.
 */
object CurrentLocationStore {
    private val addressStateFlow: MutableStateFlow<CurrentLocationData?> = MutableStateFlow(null)
    val addressUpdated: MutableLiveData<Boolean> = MutableLiveData()
    private const val testEnabled = false

    private var locationData: CurrentLocationData? = null

    private var currentAddressObj: GeocoderDataSet? = null

    // Bounds whose centers differ by less than 0.001 degrees count as the same
    private fun areBoundsSame(old: CurrentLocationData, new: CurrentLocationData): Boolean {
        val oldBounds = old.bounds
        val newBounds = new.bounds
        // If either side has no bounds, the whole objects are compared with ==. Example: center
        // latitudes 12.9716 and 12.9720 differ by 0.0004, so with a small longitude gap too they
        // count as the same.
        return if (oldBounds != null && newBounds != null) {
            val latDiff = Math.abs(newBounds.center.latitude - oldBounds.center.latitude)
            val lngDiff = Math.abs(newBounds.center.longitude - oldBounds.center.longitude)
            latDiff < 0.001 && lngDiff < 0.001
        } else old == new
    }

    init {
        getInitialDataInternal()
    }

    private fun getInitialDataInternal() {
        val context = ApplicationContext.context
        val sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // A missing or empty saved string gives null bounds, not a parse error.
        val boundsString = sharedPreferences.getString("visible_bound", "")
        locationData = getInitialData(
            if (boundsString.isNullOrEmpty()) null else GsonHelper.fromJson(
                boundsString, LatLngBounds::class.java
            )
        )
    }

    fun observeAddress() = addressStateFlow
        .filterNotNull()
        .debounce(200)
        .distinctUntilChanged { old, new -> areBoundsSame(old, new) }
        .onEach {
            val context = ApplicationContext.context
            val bounds = it.bounds
            if (bounds != null) {
                val sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                val boundsString = GsonHelper.toJson(bounds)
                // This runs only while observeAddress is collected; apply writes in the
                // background.
                sharedPreferences.edit().putString("visible_bound", boundsString).apply()
            }
        }

    val currentLocationDataObject get() = locationData

    fun reset() {
        // Collectors of observeAddress see nothing for this null, because filterNotNull drops it;
        // only addressUpdated signals the reset.
        addressStateFlow.value = null
        addressUpdated.postValue(true)
    }

    fun loadLocationObject() {
        getInitialDataInternal()
    }

    fun setAddressData(bounds: LatLngBounds?) {
        addressStateFlow.value = getInitialData(bounds)
    }

    /**
     * Both branches share bounds; only name, position and place ID come from preferences.
     */
    private fun getInitialData(bounds: LatLngBounds?): CurrentLocationData {
        // This replaces any object set earlier through setCurrentInMemoryAddressObj.
        currentAddressObj = UserPrefs.getAddressData()
        return if (currentAddressObj != null) {
            CurrentLocationData(
                currentAddressObj!!.displayLocation,
                currentAddressObj!!.latLong,
                bounds,
                currentAddressObj!!.placeID
            )
        } else {
            val context = ApplicationContext.context
            CurrentLocationData(
                UserPrefs.getSubLocality(context), UserPrefs.getLatLng(context), bounds,
                UserPrefs.getAddressData().let { address ->
                    if (!address?.placeID.isNullOrEmpty()) address!!.placeID!! else
                        UserPrefs.getUserPrefs(context).getString("PLACE_ID", "")!!
                })
        }
    }

    fun setCurrentInMemoryAddressObj(data: GeocoderDataSet) {
        currentAddressObj = data
    }

    /**
     * This reads the latest value set, without debounce, so it is null after reset.
     */
    val currentBounds get() = addressStateFlow.value?.bounds

    val currentLocationData: GeocoderDataSet? get() = currentAddressObj
}
