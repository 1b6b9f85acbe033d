/*
 * Plain data holder for a deserialised list of states, parcelable to pass between Android
 * components.
 */
package com.android.zero.vaccination.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableStates(
  @field:SerializedName("states") val states: ArrayList<State>?,
): BaseModel()
