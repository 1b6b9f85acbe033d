/*
 * Models a promotion plan with id, level, offer and actual prices, benefits text and a selection
 * flag, filled by Gson and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel write and read the same fields in the same order. Each nullable price
 * takes one or two Ints, so a null price survives the round trip.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PostPromotionPlan(
    @SerializedName("planId")
    val planId: String?,
    @SerializedName("promotionLeveL")
    val promotionLeveL: String?,
    @SerializedName("offerPrice")
    val offerPrice: Int?,
    @SerializedName("actualPrice")
    val actualPrice: Int?,
    @SerializedName("benefits")
    val benefits: String?,
    @SerializedName("isSelected")
    val isSelected: Boolean = false
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeString(promotionLeveL)
        // Nullable ints are written as a presence flag followed by the value.
        if (offerPrice != null) {
            parcel.writeInt(1).also { parcel.writeInt(offerPrice) }
        } else {
            parcel.writeInt(0)
        }
        if (actualPrice != null) {
            parcel.writeInt(1).also { parcel.writeInt(actualPrice) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(benefits)
        // isSelected is written last as 1 or 0, matching the last read in createFromParcel.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<PostPromotionPlan> {
        override fun createFromParcel(parcel: Parcel): PostPromotionPlan {
            // Each price reads its flag first and only then the value: an offerPrice of 499 was
            // written as 1, 499 and reads back as 499, while null was written as just 0, so the
            // next read is already actualPrice's flag.
            return PostPromotionPlan(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PostPromotionPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPromotionPlan> = Creator()
    }
}
