/*
 * Holds a state's id and name, read by Gson from state_id and state_name keys, and parcelable.
 */
package com.android.zero.vaccination.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class State(

    @SerializedName("state_id")
    val stateId: Int?,

    @SerializedName("state_name")
    val stateName: String?,

) : BaseModel()
