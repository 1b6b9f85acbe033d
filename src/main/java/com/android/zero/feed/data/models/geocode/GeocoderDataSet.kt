/*
 * Turns a reverse-geocoded point from one of three sources into one set of address parts and two
 * ready strings: a geocode API Result, an Android Address or an onboarding Data record. Each
 * secondary constructor first stores the point through the primary constructor and then copies the
 * parts. It derives displayLocation as sublocality then locality, and completeAddress from a
 * premise or house prefix or from the source's own formatted line. generateCompleteAddress and
 * generateDisplayAddress return those stored strings unless asked to regenerate or the string is
 * empty, and otherwise rebuild from the parts. Only latLong goes through a Parcel, so a parceled
 * copy carries no address parts.
 */
package com.android.zero.feed.data.models.geocode

import android.location.Address
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.onboard.models.Data
import com.google.android.libraries.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * GeocoderDataSet is a Model class to have the address Details of the Geocode API
 */
@StabilityInferred(parameters = 0)
data class GeocoderDataSet(
    var latLong: LatLng?
) : BaseModel() {

    @SerializedName("coordinates")
    var coordinates: DoubleArray? = null

    @SerializedName("completeAddress")
    var completeAddress: String? = null

    /**
     * Holds the sublocality in every constructor; it comes first in displayLocation.
     */
    var levelOneInformation: String? = null

    /**
     * Holds the locality; the Address constructor falls back to subAdminArea when the locality is
     * null or empty.
     */
    private var subAdminAreaLevelTwoInformation: String? = null

    @SerializedName("city")
    var city: String? = null

    /* Region */
    @SerializedName("state")
    var state: String? = null

    /* Country */
    @SerializedName("county")
    var country: String? = null

    @SerializedName("pincode")
    var postalCode: String? = null

    @SerializedName("displayLocation")
    var displayLocation: String? = null

    @SerializedName("placeID")
    var placeID: String? = null

    @SerializedName("geoLocation")
    var geoLocation: GeoLocation? = GeoLocation()

    /**
     * Joins each non-null part with ", " in the order locality, sublocality, city, state, country;
     * for example locality "L", sublocality null, city "C" and state "S" give "L, C, S".
     */
    fun generateCompleteAddress(regenerateName: Boolean = false): String {
        var name = ""
        if (regenerateName || completeAddress.isNullOrEmpty()) {
            if (subAdminAreaLevelTwoInformation != null) {
                name = name.plus("$subAdminAreaLevelTwoInformation")
            }
            if (levelOneInformation != null) {
                if (name.isEmpty()) {
                    name = name.plus("$levelOneInformation")
                } else {
                    name = name.plus(", $levelOneInformation")
                }
            }

            if (city != null) {
                if (name.isEmpty()) {
                    name = name.plus("$city")
                } else {
                    name = name.plus(", $city")
                }
            }

            if (state != null) {
                if (name.isEmpty()) {
                    name = name.plus("$state")
                } else {
                    name = name.plus(", $state")
                }
            }

            if (country != null) {
                if (name.isEmpty()) {
                    name = name.plus("$country")
                } else {
                    name = name.plus(", $country")
                }
            }
        } else {
            name = completeAddress ?: ""
        }
        return name
    }

    fun generateDisplayAddress(regenerateName: Boolean = false): String {

        // The stored value wins unless regeneration is requested or it is null or empty.
        if (!regenerateName && !displayLocation.isNullOrEmpty())
            return displayLocation ?: ""

        // Parts are appended until two of them have been counted
        var displayAddress = ""
        // Locality and sublocality count even when they start the string, but a city or state that
        // starts it is not counted.
        var filledParams = 0

        subAdminAreaLevelTwoInformation?.let {
            // The substring test drops a part already present, so an equal locality and
            // sublocality appear once, and so does a part contained in an earlier one.
            if (!displayAddress.contains(subAdminAreaLevelTwoInformation ?: "")) {
                displayAddress += "$subAdminAreaLevelTwoInformation"
                filledParams++
            }
        }

        levelOneInformation?.let {
            if (displayAddress.isEmpty()) {
                displayAddress += "$levelOneInformation"
                filledParams++
            } else {
                if (!displayAddress.contains(levelOneInformation ?: "")) {
                    displayAddress += ", $levelOneInformation"
                    filledParams++
                }
            }
        }

        if (filledParams >= 2) {
            return displayAddress
        }

        // Example: only city "C", state "S" and country "N" set; city starts the string with count
        // 0, state is appended for count 1, and country is skipped because the string is no longer
        // empty, giving "C, S".
        city?.let {
            if (displayAddress.isEmpty()) {
                displayAddress += "$city"
            } else {
                if (!displayAddress.contains(city ?: "")) {
                    displayAddress += ", $city"
                    filledParams++
                }
            }
        }

        if (filledParams >= 2) {
            return displayAddress
        }

        state?.let {
            if (displayAddress.isEmpty()) {
                displayAddress += "$state"
            } else {
                if (!displayAddress.contains(state ?: "")) {
                    displayAddress += ", $state"
                    filledParams++
                }
            }
        }

        if (filledParams >= 2) {
            return displayAddress
        }

        // Country is used only when no earlier part was added.
        country?.let {
            if (displayAddress.isEmpty()) {
                displayAddress += "$country"
            }
        }

        return displayAddress
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeocoderDataSet> = object : Parcelable.Creator<GeocoderDataSet> {
            override fun createFromParcel(source: Parcel): GeocoderDataSet = GeocoderDataSet(source.readParcelable<LatLng>(GeocoderDataSet::class.java.classLoader))

            override fun newArray(size: Int): Array<GeocoderDataSet?> = arrayOfNulls(size)
        }
    }

    /**
     * Expects at least two elements, latitude then longitude; a shorter array throws
     * ArrayIndexOutOfBoundsException, and coordinates is left unchanged.
     */
    fun setLatLong(cordinate: DoubleArray) {
        latLong = LatLng(cordinate[0], cordinate[1])
    }

    constructor(addressResult: com.android.zero.feed.data.models.geocode.Result, latLong: LatLng) : this(latLong) {
        this.placeID = addressResult.place_id
        this.coordinates = doubleArrayOf(latLong.latitude, latLong.longitude)
        var code: String? = null
        // Each component is tested against every type, so a later component of the same type
        // overwrites an earlier one.
        addressResult.address_components.forEach {
            if (it.types.contains("sublocality")) {
                levelOneInformation = it.long_name
            }

            if (it.types.contains("locality")) {
                // A component tagged both locality and sublocality fills only levelOneInformation.
                if (!it.types.contains("sublocality")) {
                    subAdminAreaLevelTwoInformation = it.long_name
                }
            }

            // The second-level administrative area is stored as the city.
            if (it.types.contains("administrative_area_level_2")) {
                city = it.long_name
            }

            if (it.types.contains("administrative_area_level_1")) {
                state = it.long_name
            }

            if (it.types.contains("country")) {
                country = it.long_name
            }

            if (it.types.contains("postal_code")) {
                postalCode = it.long_name
            }

            // A premise becomes the prefix of completeAddress below.
            if (it.types.contains("premise")) {
                code = it.long_name
            }
        }

        // Sublocality "S" and locality "L" give "S, L"; if one is missing, the other is used
        // alone.
        displayLocation = if (!levelOneInformation.isNullOrEmpty()) {
            if (!subAdminAreaLevelTwoInformation.isNullOrEmpty()) {
                "$levelOneInformation, $subAdminAreaLevelTwoInformation"
            } else {
                levelOneInformation
            }
        } else {
            subAdminAreaLevelTwoInformation
        }

        // With a premise "P" the result is "P, displayLocation, state"; otherwise the API's
        // formatted_address is used.
        completeAddress = if (code.isNullOrBlank()) {
            addressResult.formatted_address
        } else "$code, $displayLocation, $state"
    }

    constructor(address: Address, latLong: LatLng) : this(latLong) {
        this.coordinates = doubleArrayOf(latLong.latitude, latLong.longitude)
        // The first address line is kept unless a premises value replaces it below.
        completeAddress = address.getAddressLine(0) ?: ""
        levelOneInformation = address.subLocality
        subAdminAreaLevelTwoInformation = address.locality

        if (subAdminAreaLevelTwoInformation.isNullOrEmpty()) {
            address.subAdminArea?.let {
                if (it.isNotEmpty()) {
                    subAdminAreaLevelTwoInformation = address.subAdminArea
                }
            }
        }

        // city takes the raw locality, not the subAdminArea fallback.
        city = address.locality
        state = address.adminArea
        country = address.countryName
        postalCode = address.postalCode

        displayLocation = if (!levelOneInformation.isNullOrEmpty()) {
            if (!subAdminAreaLevelTwoInformation.isNullOrEmpty()) {
                "$levelOneInformation, $subAdminAreaLevelTwoInformation"
            } else levelOneInformation
        } else {
            subAdminAreaLevelTwoInformation
        }

        if (!address.premises.isNullOrBlank()) {
                completeAddress = "${address.premises}, $displayLocation, $state"
        }
    }

    constructor(addressResult: Data, latLong: LatLng) : this(latLong) {
        this.coordinates = doubleArrayOf(latLong.latitude, latLong.longitude)

        levelOneInformation = addressResult.subLocality
        subAdminAreaLevelTwoInformation = addressResult.locality
        city = addressResult.city
        state = addressResult.state
        // The record's area fills country.
        country = addressResult.area
        postalCode = addressResult.pincode

        displayLocation = if (!levelOneInformation.isNullOrEmpty()) {
            if (!subAdminAreaLevelTwoInformation.isNullOrEmpty()) {
                "$levelOneInformation, $subAdminAreaLevelTwoInformation"
            } else {
                levelOneInformation
            }
        } else {
            subAdminAreaLevelTwoInformation
        }
        // Both house number and name give "number, name" and only one gives that one; with
        // neither, houseName's null or empty value is left, and the next step replaces it with
        // formatted_address.
        completeAddress = if (addressResult.houseNumber.isNullOrEmpty() || addressResult.houseName.isNullOrEmpty()) {
            if (!addressResult.houseNumber.isNullOrEmpty()) {
                addressResult.houseNumber
            } else {
                addressResult.houseName
            }
        } else {
            "${addressResult.houseNumber}, ${addressResult.houseName}"
        }
        // Example: houseNumber "12", no houseName, sublocality "S", locality "L" and state "T"
        // give "12, S, L, T".
        completeAddress = if (completeAddress.isNullOrBlank()) {
            addressResult.formatted_address
        } else "$completeAddress, $displayLocation, $state"
    }

    /**
     * Only latLong is written, matching what CREATOR reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(latLong, flags)
    }
}
