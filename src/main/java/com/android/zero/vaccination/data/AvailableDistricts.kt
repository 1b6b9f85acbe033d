/*
 * Wraps a Gson-mapped list of District values and makes it Parcelable. writeToParcel stores a
 * presence flag, then the size, then each District in place. createFromParcel reads the same
 * layout back using District.CREATOR, so District's write and read methods must match each other.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class AvailableDistricts(
    @SerializedName("districts")
    val districts: List<District>?
) : BaseModel(){
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Worked example: null writes 0. An empty list writes 1 and then 0, and reads back as an
        // empty list, not null. Two districts write 1, 2 and then each district's fields in turn.
        if (this.districts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.districts.size)
            val iterator = this.districts.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDistricts> = object : Parcelable.Creator<AvailableDistricts> {
            override fun createFromParcel(parcel: Parcel): AvailableDistricts {
                var list: ArrayList<District>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var index = 0

                    while (index != size) {
                        // Each District is read inline from the same parcel, so it must consume
                        // exactly the bytes its writeToParcel produced.
                        list.add(District.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }

                return AvailableDistricts(list)
            }

            override fun newArray(size: Int): Array<AvailableDistricts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
