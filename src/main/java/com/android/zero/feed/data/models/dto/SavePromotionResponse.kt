/*
 * Carries a nullable id, mapped from JSON by Gson, across a Parcel: writeToParcel writes it as one
 * string and Creator reads it back.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class SavePromotionResponse(
    @SerializedName("id")
    var id: String? = null
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<SavePromotionResponse> {
        override fun createFromParcel(parcel: Parcel): SavePromotionResponse {
            return SavePromotionResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<SavePromotionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavePromotionResponse> = Creator()
    }

}
