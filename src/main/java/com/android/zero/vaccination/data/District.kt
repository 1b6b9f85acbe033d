/*
 * Holds one district as parsed from JSON, with its id, name and owning state, and can be written
 * to and rebuilt from a Parcel. writeToParcel and CREATOR must keep the same field order, and each
 * nullable Int is preceded by a 0/1 presence marker.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class District(
    @SerializedName("district_name")
    val districtName: String?,
    @SerializedName("district_id")
    val id: Int?,
    @SerializedName("state_id")
    val stateCode: Int?,
    @SerializedName("state_name")
    var stateName: String?
) : BaseModel() {
    /**
     * The write order is districtName, id, stateCode, stateName, and createFromParcel must read
     * them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(districtName)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (stateCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stateCode)
        }
        parcel.writeString(stateName)
    }

    companion object CREATOR : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            return District(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        /**
         * This returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }

}
