/*
 * Keeps a process-wide place list parsed from the PlaceWithLatLng.json asset and publishes
 * filtered subsets through currentList. The singleton's init parses the asset at once and takes
 * the IP location from CommonViewModel, or else starts a background lookup that fills it in later.
 * loadLocations picks the items with a given parentId. When any of those has ty equal to "STATE",
 * it trims the list and orders it by distance from the IP location.
 */
package com.android.zero.viewmodels

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.zero.common.ApplicationContext
import com.android.zero.onboard.models.IpLocationData
import com.android.zero.onboard.models.StateItem
import com.google.gson.GsonBuilder
import app.helpers.reportException
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.feed.data.MainDataRepo
import app.share.CommonUtils
import app.share.readAssetText

object CompleteLocationViewModel {
    const val TAG: String = "CompleteLocationViewModel"
    val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val placeList = MutableLiveData<List<StateItem>>()
    val currentList = MutableLiveData<List<StateItem>?>(null)
    private val mainDataRepo = MainDataRepo()
    private var ipLocationData: IpLocationData? = null

    init {
        getStatesDataFromJson()
        val data = CommonViewModel.ipLocationData()
        if (data != null) {
            ipLocationData = data
        } else {
            getLocationFromIp()
        }
    }


    private fun getLocationFromIp() {
        coroutineScope.launch {
            try {
                val resources = mainDataRepo.getIpLocation()
                // On any error ipLocationData stays null, so sortDataFromIp returns lists
                // unsorted.
                ipLocationData = resources
            } catch (e: Exception) {
            }
        }
    }

    private fun getStatesDataFromJson() {
        try {
            val jsonFileString = ApplicationContext.context.readAssetText("PlaceWithLatLng.json")
            val gson = GsonBuilder().create()
            val newList = gson.fromJson(jsonFileString, Array<StateItem>::class.java).toList()
            // LiveData value may only be set on the main thread, so other threads post instead; a
            // posted value is not visible until the main thread handles it, so an immediate
            // loadLocations finds no items.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                placeList.value = newList
            } else {
                placeList.postValue(newList)
            }
        } catch (e: Exception) {
            e.reportException()
        }
    }

    private fun sortDataFromIp(list: ArrayList<StateItem>): ArrayList<StateItem> {
        val newList = ArrayList<StateItem>()
        // With no IP location the input list comes back as is, without distances.
        if (ipLocationData == null) {
            return list
        }
        list.forEach { city ->
            val lat1 = city.lat
            val lon1 = city.lng
            val lat2 = ipLocationData!!.lat
            val lon2 = ipLocationData!!.lon
            // Haversine distance in kilometres
            val radLat1 = Math.toRadians(lat1)
            val radLat2 = Math.toRadians(lat2)
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2.0) + cos(radLat2) * (cos(radLat1) * sin(dLon / 2).pow(2.0))
            val c = 2 * asin(sqrt(a))
            // Example: two points one degree of latitude apart give dLat 0.01745, a 7.6e-5, c
            // 0.01745 and about 111.2 km.
            val distance = 6371 * c
            // dist is written onto the same StateItem objects held in placeList, not onto copies.
            city.dist = distance
            newList.add(city)
        }

        newList.sort()
        return newList
    }

    fun loadLocations(parentId: String? = "75e548c4-3d7a-11ed-b878-0242ac120002") {
        CommonUtils.logDebug(TAG, "ParentId: $parentId")
        var isCityInFrame = false
        val newList = ArrayList<StateItem>()
        // If the asset has not loaded yet, nothing matches and an empty list is posted.
        placeList.value?.forEach { stateItem ->
            if (stateItem.parentId == parentId) {
                if (stateItem.ty == "STATE") {
                    isCityInFrame = true
                }
                newList.add(stateItem)
            }
        }

        // A list of states drops its first six entries
        if (isCityInFrame) {
            repeat(6) { newList.removeAt(0) }
        }

        // postValue delivers asynchronously, so currentList changes after this call returns.
        currentList.postValue(if (isCityInFrame) sortDataFromIp(newList) else newList)
    }
}
