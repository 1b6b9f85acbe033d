/*
 * Holds a place at sub-district, district, state and suggested-state level, plus a country, parsed
 * by Gson and parcelable; both methods scan those levels in that order and use the first non-null
 * one.
 */
package com.android.zero.feed.data.models.geocode

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.models.LocationLevel

@Parcelize
data class GeoLocation(
    @SerializedName("subDistrict")
    var subDistrict: Place? = null,
    @SerializedName("district")
    var district: Place? = null,
    @SerializedName("state")
    var state: Place? = null,
    @SerializedName("suggestedState")
    var suggestedState: Place? = null,
    @SerializedName("country")
    var country: Place = Place("75e548c4-3d7a-11ed-b878-0242ac120002", "India", null),
    @SerializedName("localitySelectionLevel")
    var localitySelectionLevel: String? = LocationLevel.COUNTRY.toString()
) : BaseModel() {

    /**
     * Returns the key and id of the most specific place set, with suggestedState reported under
     * the key "state". With only district set, the result is KeyValue("district", district.id);
     * with none set, it falls back to country.
     */
    fun getCurrentLocation(): KeyValue {
        subDistrict?.let {
            return KeyValue("subDistrict", it.id)
        } ?: run {
            district?.let {
                return KeyValue("district", it.id)
            } ?: run {
                state?.let {
                    return KeyValue("state", it.id)
                } ?: run {
                    suggestedState?.let {
                        return KeyValue("state", it.id)
                    }
                }
            }
        }
        return KeyValue("country", country.id)
    }

    /**
     * Names the level of that same place; if none of the four is set, returns the stored
     * localitySelectionLevel, which may be null.
     */
    fun getSelectionLevel(): String? {
        subDistrict?.let {
            return LocationLevel.SUB_DISTRICT.toString()
        } ?: run {
            district?.let {
                return LocationLevel.DISTRICT.toString()
            } ?: run {
                state?.let {
                    return LocationLevel.STATE.toString()
                } ?: run {
                    suggestedState?.let {
                        return LocationLevel.SUGGESTED_STATE.toString()
                    }
                }
            }
        }
        return localitySelectionLevel
    }
}
