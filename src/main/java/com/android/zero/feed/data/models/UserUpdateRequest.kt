/*
 * Carries the fields of a profile update, each optional and null by default so a caller sets only
 * what changes. Only imageUrl has an explicit JSON key. The others take theirs from the Gson
 * naming policy, which by default is the property name, and Gson's default settings leave null
 * fields out of the output.
 */
package com.android.zero.feed.data.models

import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.geocode.GeoLocation
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.gson.annotations.SerializedName

data class UserUpdateRequest(
    val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    val deeplink: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val bio: String? = null,
    val isBusiness: Boolean? = null,
    val location: GeocoderDataSet? = null,
    val gender: String? = null,
    val allowContact: Boolean? = null,
    val audioMediaItems: List<StoryRequest.MediaItem>? = null,
    val showMyAddress: Boolean? = null,
    val profession: String? = null,
    val geoLocation: GeoLocation? = null,
    val professionIds: List<String>? = null,
    val memberId: String? = null
)
