/*
 * Carries the stateId list of a pin request; Gson maps it from JSON and Parcel stores it as a
 * string list.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ProfilePinRequestMetaData(
    @SerializedName("stateId") var stateId: List<String>? = null
) : BaseModel() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfilePinRequestMetaData> {
            override fun createFromParcel(parcel: Parcel): ProfilePinRequestMetaData {
                return ProfilePinRequestMetaData(
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ProfilePinRequestMetaData?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null stateId is written as a null list, and createStringArrayList then returns null,
        // so null survives the Parcel round trip.
        out.writeStringList(stateId)
    }
}
