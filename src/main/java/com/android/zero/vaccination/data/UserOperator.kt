/*
 * Holds a user's alert preferences: name, contact, vaccine choice, district, minimum age and dose,
 * made parcelable and serialized with Gson.
 */
package com.android.zero.vaccination.data

import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.Vaccine
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserOperator(
    val name: String,
    val userPin: String?,
    val userPhone: String,
    val preferredVaccine: Vaccine?,

    // index of the user's preferred vaccine payment type
    @SerializedName("preferredVaccineTypeInt")
    val preferredVaccineType: Int = 0,

    val district: District?,
    val minAge: Int,
    val isDoseOne: Boolean = true,
    var disableAlerts: Boolean = false,
) : BaseModel() {

    /**
     * Computed once from the payment type index at construction and left out of the parcel, so
     * unparcelling recomputes it from the index.
     */
    @IgnoredOnParcel
    @SerializedName("preferredVaccineType")
    val preferredVaccineTypeString: String? = UserPreferenceForVaccine
        .getVaccinePaymentTypeFromIndex(
            preferredVaccineType
        )

    /**
     * Gives the JSON form, or an empty string when toJson returns null.
     */
    override fun toString(): String {
        return toJson() ?: ""
    }
}
