/*
 * Gson-mapped subscription record that writeToParcel flattens into a Parcel and Creator rebuilds
 * in the same order: id, plan flag and plan, expiryTag, then expireAfter flag and value. A Parcel
 * holds no field names, so an added or skipped read shifts every later field.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class SubscriptionDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("planResponse")
    var planResponse: PlanModel? = null,
    @SerializedName("expiryTag")
    var expiryTag: String? = null,
    @SerializedName("expireAfter")
    var expireAfter: Long? = null
) : BaseModel() {
    /**
     * Returns planResponse unchanged, possibly null.
     */
    fun toPlan(): PlanModel? {
        return planResponse
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (planResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The plan writes its own fields here, and the reader hands the parcel to
            // PlanModel.CREATOR at this same position.
            planResponse?.writeToParcel(out, flags)
        }
        out.writeString(expiryTag)
        if (expireAfter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, 5000 is written as 1 then 5000, while null writes only 0, so the reader
            // skips readLong.
            out.writeLong(expireAfter!!)
        }

    }

    class Creator : Parcelable.Creator<SubscriptionDto> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDto {
            return SubscriptionDto(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlanModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDto> = Creator()
    }
}
