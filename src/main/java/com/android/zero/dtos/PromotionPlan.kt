/*
 * Describes one purchasable promotion plan, which Gson fills from JSON keys and which is passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must stay
 * in lockstep: three strings, two nullable prices each preceded by a presence flag, the validity
 * days, then the selection flag stored as an int.
 */
package com.android.zero.dtos

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PromotionPlan(
    @SerializedName("id")
    val planId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val offerPrice: Int?,
    @SerializedName("actualPrice")
    val actualPrice: Int?,
    @SerializedName("validityInDays")
    val validityInDays: Int,
    @SerializedName("isSelected")
    var isSelected: Boolean) : BaseModel()
{
    class Creator : Parcelable.Creator<PromotionPlan> {
        override fun createFromParcel(parcel: Parcel) = PromotionPlan(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<PromotionPlan>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionPlan> = Creator()
    }
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(planId)
        out.writeString(name)
        out.writeString(description)
        // Writing offerPrice 499 with a null actualPrice emits 1, 499, then 0, which is the layout
        // createFromParcel expects.
        if (offerPrice == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(offerPrice)
        }
        if (actualPrice == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(actualPrice)
        }
        out.writeInt(validityInDays)
        out.writeInt(if(isSelected)1 else 0)
    }
}
