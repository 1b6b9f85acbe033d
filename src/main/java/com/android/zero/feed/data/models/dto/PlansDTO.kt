/*
 * Pairs a ty string with an optional PlanModel, both mapped from JSON by Gson names, and moves
 * them through a Parcel. writeToParcel writes ty and then the plan block, and Creator reads them
 * in the same order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PlansDTO(
    @SerializedName("ty")
    var ty: String? = null,
    @SerializedName("planResponse")
    var planResponse: PlanModel? = null
) : BaseModel() {

    /**
     * Returns the nested plan reference itself, not a copy, and null when the response had none.
     */
    fun toPlan(): PlanModel?{
        return planResponse
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ty)
        // Presence marker followed by the nested object's own parcel data
        val planResponse = this.planResponse
        if (planResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            planResponse.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PlansDTO> {

        /**
         * A marker of 0 gives a null plan. Otherwise PlanModel's creator reads the plan's fields.
         */
        override fun createFromParcel(parcel: Parcel): PlansDTO {
            return PlansDTO(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlanModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlansDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlansDTO> = Creator()
    }
}
