/*
 * Holds the location-selection state for the home screen: it gets an approximate location from an
 * IP lookup, ranks the state entries in allStates by distance to it, and drills down to districts
 * and sub-districts by filtering allStates on place type and parent id. Results go out through
 * LiveData, and navigationStep reports which level is ready: 1 for suggested states, 2 for
 * districts and 3 for sub-districts. geocodeData is the shared working location. It is overwritten
 * by the IP result, then by the nearest suggested state unless isLocationOverridden is set, or
 * replaced wholesale by restoreSavedLocation. allStates must be filled before any lookup, because
 * every derived list is read from its current value.
 */
package com.android.zero

import com.android.zero.dtos.popup.PopupHistoryRequestDto
import app.home2.PopupLoader
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.ApplicationContext
import com.android.zero.common.Resource
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.data.models.PlaceType
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.data.models.geocode.Place
import com.android.zero.onboard.models.IpLocationData
import com.android.zero.onboard.models.StateItem
import com.android.zero.onboard.models.States
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.libraries.maps.model.LatLng
import extensions.hasItems
import app.share.CommonUtils
import app.share.LanguageResolver
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.models.LocationLevel
import app.helpers.reportException
import app.feed.data.MainDataRepo
import java.util.ArrayList
import java.util.Timer
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MainViewModel(
    app: Application,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    val locationRepository = MainDataRepo()
    val ipLocationResult = MutableLiveData<Resource<IpLocationData>> ()
    val statesResult = MutableLiveData<Resource<States>>()

     /**
      * In this class these are only assigned in restoreSavedLocation, and only when still null, so
      * a filter the user already picked is never replaced by the saved one.
      */
     var selectedStateFilter: FilterItem?=null
     var selectedDistrictFilter: FilterItem?=null

    var isInitialized = false
    var isRefreshing = false

    val allStates = MutableLiveData<List<StateItem>>()
    val suggestedStates = MutableLiveData<List<StateItem>>()
    val districtStates = MutableLiveData<List<StateItem>>()
    val subDistrictStates = MutableLiveData<List<StateItem>>()
    val isStateLoading = MutableLiveData(false)
    var isStateFromIpApplied = false
    var isLocationOverridden = false
    private val isLocationReady = MutableLiveData(false)

    /**
     * Starts at a fixed coordinate and is replaced by IP data, the chosen suggested state, or the
     * saved address.
     */
    var geocodeData: GeocoderDataSet = GeocoderDataSet(LatLng(20.5937, 78.9629))

    private var language: String = LanguageResolver.resolveLanguage()
    val hasLocationPending = MutableLiveData(false)


    val isLoading = MutableLiveData(false)

    var lastSelectedIndex=-1
    val navigationStep = MutableLiveData<Int?>(null)

    var refreshTimer: Timer? = null
    val widgetConfigs = MutableLiveData<List<WidgetDataConfig>?>()

    /** The home location popup is shown at most once per view model. */
    var locationPopupShown = false

    /** True while the location popup window is on screen; DismissListener clears it. */
    @JvmField
    var isPopupShowing = false

    /** Sends the shown-popup history; the popups the server returns are posted to widgetConfigs. */
    suspend fun fetchPopupHistory(dto: PopupHistoryRequestDto) {
        PopupLoader(dto, this).load()
    }


    /**
     * The IP lookup runs at construction only when the saved selection level is COUNTRY or
     * SUGGESTED_STATE, the two levels that show the suggested-state list.
     */
    init {
        if(CommonViewModel.getSelectionLocLevel()==LocationLevel.COUNTRY.toString() || CommonViewModel.getSelectionLocLevel()==LocationLevel.SUGGESTED_STATE.toString() )
            loadIpLocationData()

    }

    val selectedTabIndex = MutableLiveData<Int>(0)


    /**
     * Keeps entries of type SUB_DISTRICT whose parentId equals districtId, then posts step 3; with
     * allStates unset the posted list is empty.
     */
    fun loadSubDistricts(districtId: String?) {
        try {
            val districts = ArrayList<StateItem>()
            allStates.value?.forEach { state ->
                if (state.ty== PlaceType.SUB_DISTRICT.toString() && state.parentId == districtId)
                    districts.add(state)
            }
            subDistrictStates.postValue(districts)

                navigationStep.postValue(3)

        } catch (e: Exception) {
            e.reportException()
        }
    }

    /**
     * Same filter as loadSubDistricts but for DISTRICT entries under stateId; posts step 2.
     */
    fun loadDistricts(stateId: String?) {
        try {

            val districts = ArrayList<StateItem>()


            allStates.value?.forEach { state ->

                if (state.ty== PlaceType.DISTRICT.toString() && state.parentId == stateId)
                    districts.add(state)
            }



            districtStates.postValue(districts)


            navigationStep.postValue(2)

            // Clears sub-districts so a list from a previously chosen district does not linger
            // after the parent changes.
            subDistrictStates.postValue(null)


        } catch (e: Exception) {
            e.reportException()
        }
    }

  /**
   * Flow: mark loading, fetch on ioDispatcher, publish on the launching coroutine's context, then
   * build suggestions on defaultDispatcher, where only postValue is used.
   */
  fun loadIpLocationData() {
        var ipData: Resource<IpLocationData>? = null
        // A direct value assignment, so this must be called on the main thread.
        ipLocationResult.value = Resource.loading(null)

        viewModelScope.launch {
            withContext(ioDispatcher) {
                ipData =
                    locationRepository.safeApiCall(locationRepository.dispatcher) { locationRepository.getIpLocation() }
            }
            // Set before the default-dispatcher block because currentLatitude and currentLongitude
            // read ipLocationResult, and the distances below would otherwise see no coordinates.
            ipData?.let { ipLocationResult.value = it }
            withContext(defaultDispatcher) {
                ipData?.let {
                    CommonViewModel.ipLocationData = it.data
                    it.data?.let { ipData ->
                        geocodeData.city = ipData.city
                        geocodeData.country = ipData.country
                        geocodeData.setLatLong(doubleArrayOf(ipData.lat, ipData.lon))
                        geocodeData.coordinates= doubleArrayOf(ipData.lat, ipData.lon)
                    }
                }
                // A failed or empty lookup only logs, and neither suggestedStates nor
                // navigationStep is posted.
                if (ipData?.data != null) {
                    if (!isLocationOverridden) {
                        isStateFromIpApplied = true
                        isStateLoading.postValue(true)
                        try {
                            val ownedCommunities = ArrayList<StateItem>()
                            val suggestList = ArrayList<StateItem>()

                            allStates.value?.forEach {
                                if (it.ty == PlaceType.STATE.toString()) {
                                    if (currentLatitude() != null && currentLongitude() != null) {
                                        // Haversine great-circle distance in km between the IP
                                        // point and each state's centre; a state at the exact IP
                                        // point gets a = 0, c = 0, dist = 0.
                                        val R = 6371 // Earth radius in km
                                        val latDistance = Math.toRadians(currentLatitude()!! - it.lat)
                                        val lonDistance = Math.toRadians(currentLongitude()!! - it.lng)
                                        val a = sin(latDistance / 2).pow(2) +
                                                cos(Math.toRadians(it.lat)) * cos(Math.toRadians(currentLatitude()!!)) *
                                                sin(lonDistance / 2).pow(2)
                                        val c = 2 * asin(sqrt(a))
                                        it.dist = R * c
                                    }
                                    ownedCommunities.add(it)
                                    suggestList.add(it)
                                }
                            }

                            // Without coordinates, the list keeps allStates order and no dist
                            // values are set; the sort uses StateItem's own ordering.
                            if (currentLatitude() != null && currentLongitude() != null) {
                                ownedCommunities.sort()
                            }


                                // Remove duplicates
                                val uniqueCommunities = ownedCommunities.toSet()
                                val iterator = uniqueCommunities.iterator()

                                val maxToReplace = 6
                                val minSize = 6

                                // Replace exactly 6
                                if (uniqueCommunities.size >= minSize) {
                                    var count = 0
                                    while (iterator.hasNext() && count < maxToReplace) {
                                        val item = iterator.next()

                                        suggestList[count] = item
                                        count++
                                    }
                                }

                                // Checked again so an override set while the list was being built
                                // leaves geocodeData untouched.
                                if (!isLocationOverridden) {
                                    if (suggestList.hasItems()) {
                                        // The first entry, which is the nearest after sorting,
                                        // becomes the suggested state and the displayed location.
                                        geocodeData.geoLocation?.suggestedState=Place(suggestList[0].id,suggestList[0].name,suggestList[0].placeNameInNative)
                                        geocodeData.displayLocation = suggestList[0].name
                                        geocodeData.city = suggestList[0].name
                                        geocodeData.setLatLong(doubleArrayOf(suggestList[0].lat, suggestList[0].lng))
                                        geocodeData.coordinates = doubleArrayOf(suggestList[0].lat, suggestList[0].lng)
                                    }

                                }



                            suggestedStates.postValue(suggestList)
                            navigationStep.postValue(1)
                        } catch (e: Exception) {
                            e.reportException()
                        }
                    }
                } else {
                    CommonUtils.logDebug("MainViewModel", "Failed to load state from IP")
                }
            }

        }
    }

    /**
     * Null until an IP result holding data has been published.
     */
    fun currentLatitude(): Double? = ipLocationResult.value?.data?.lat

    fun currentLongitude(): Double? = ipLocationResult.value?.data?.lon

  /**
   * Reads the GeocoderDataSet JSON saved under ADDRESS_DATA, makes it the working location and
   * moves navigation to the level it was saved at.
   */
  fun restoreSavedLocation() {
      val sharedPreferences =
          ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
      val addressDataStr = sharedPreferences.getString("ADDRESS_DATA", "")
      val addressData = if (addressDataStr.isNullOrEmpty())
          null
      else
          GsonHelper.fromJson(addressDataStr, GeocoderDataSet::class.java)


          geocodeData = addressData!!


          CommonUtils.logDebug("MainViewModel", addressData?.geoLocation?.localitySelectionLevel.toString())

              // COUNTRY and SUGGESTED_STATE go back to the suggestion list; STATE and DISTRICT
              // reload the child list of the saved parent. SUB_DISTRICT posts no step.
              when (addressData.geoLocation?.localitySelectionLevel) {

                  LocationLevel.COUNTRY.toString() -> {
                      navigationStep.postValue(1)


                  }
                  LocationLevel.SUGGESTED_STATE.toString() -> {
                      navigationStep.postValue(1)


                  }
                  LocationLevel.STATE.toString() -> {

                      val state = addressData.geoLocation?.state
                      if(selectedStateFilter==null)
                      selectedStateFilter = FilterItem(state!!.id!!, state.name, state.placeNameInNative)
                      CommonUtils.logDebug("MainViewModel", selectedStateFilter?.filterName.toString())
                      // Needs allStates already loaded, otherwise an empty district list is
                      // posted.
                      loadDistricts(state?.id)
                  }
                  LocationLevel.DISTRICT.toString() -> {

                      val district = addressData.geoLocation?.district
                          loadSubDistricts(district?.id)
                      val state = addressData.geoLocation?.state
                      val district1 = addressData.geoLocation?.district
                      if (selectedStateFilter == null)
                          selectedStateFilter =
                              FilterItem(state!!.id!!, state.name, state.placeNameInNative)
                      if (selectedDistrictFilter == null)
                          selectedDistrictFilter =
                              FilterItem(district1!!.id!!, district1.name, district1.placeNameInNative)



                      loadSubDistricts(district1?.id)

                  }
                  LocationLevel.SUB_DISTRICT.toString() -> {

                  }
              }

      }


}
