package com.android.zero.vaccination.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable session record. Counts default to 0; every other field is nullable, so code reading a
 * session must handle a date, age limit, id, slot list or vaccine that is absent.
 */
@Parcelize
data class Session(

    // Total number of available slots for vaccination
    @SerializedName("available_capacity")
    val availableCapacity: Int = 0,

    // Number of available slots for Dose1 at that centre on that date
    @SerializedName("available_capacity_dose1")
    val availableCapacityDose1: Int = 0,

    // Number of available slots for Dose2 at that centre on that date
    @SerializedName("available_capacity_dose2")
    val availableCapacityDose2: Int = 0,

    @SerializedName("date")
    val date: String?,

    // youngest age-group for whom vaccination is available
    @SerializedName("min_age_limit")
    val minAgeLimit: Int?,

    @SerializedName("session_id")
    val sessionId: String?,

    // List of time-slots
    @SerializedName("slots")
    val slots: List<String>?,

    // The vaccine being administered at the centre on that date.
    @SerializedName("vaccine")
    val vaccine: String?,

    ) : BaseModel()
