/*
 * Groups the plans offered for one place, with optional reach details, for JSON decoding and
 * parceling. The parcel layout is placeId, placeName, a plan count followed by each PromotionPlan
 * written inline, a presence flag before the optional Reach, and the selection flag last. Creator
 * must read in exactly this order.
 */
package com.android.zero.dtos

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Promotions(
        @SerializedName("placeId")
        val placeId: String?,
        @SerializedName("placeName")
        val placeName: String,
        @SerializedName("plans")
        val plans: List<PromotionPlan> = arrayListOf(),
        @SerializedName("reach")
        val reach: Reach?,
        @SerializedName("isSelected")
        var isSelected: Boolean
) : BaseModel() {

    class Creator : Parcelable.Creator<Promotions> {
        override fun createFromParcel(parcel: Parcel): Promotions {
            val placeId = parcel.readString()
            val placeName = parcel.readString()!!
            // Plans are read by count, so an empty list is written as 0 and reads back as an empty
            // ArrayList.
            val size = parcel.readInt()
            val plans = ArrayList<PromotionPlan>(size)
            repeat(size) { plans.add(PromotionPlan.CREATOR.createFromParcel(parcel)) }
            // Constructor arguments are evaluated in order, so the reach flag and the two Reach
            // strings are read before the final selection flag.
            return Promotions(
                    placeId,
                    placeName,
                    plans,
                    if (parcel.readInt() == 0) null else Reach.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Promotions>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promotions> = Creator()
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(placeId)
        out.writeString(placeName)
        out.writeInt(plans.size)
        for (plan in plans) {
            plan.writeToParcel(out, i)
        }
        if (reach == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reach.writeToParcel(out, i)
        }
        out.writeInt(if(isSelected)1 else 0)
    }
}
