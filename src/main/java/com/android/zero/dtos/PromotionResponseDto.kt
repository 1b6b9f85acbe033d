/*
 * Wraps the list of promotions under the JSON key data. It parcels the list by delegating each
 * element to the Promotions parceling, so the two formats nest.
 */
package com.android.zero.dtos

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PromotionResponseDto(
    @SerializedName("data")
    val data: ArrayList<Promotions>
) : BaseModel() {

    class Creator : Parcelable.Creator<PromotionResponseDto> {
        override fun createFromParcel(`in`: Parcel): PromotionResponseDto {
            // Element count followed by the elements, without per-element flags
            val size = `in`.readInt()
            // The count read first sets the list's capacity. Each Promotions read must consume
            // exactly what its writeToParcel produced, or every later element is misread.
            val list = ArrayList<Promotions>(size)
            repeat(size) { list.add(Promotions.CREATOR.createFromParcel(`in`)) }
            return PromotionResponseDto(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<PromotionResponseDto>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionResponseDto> = Creator()
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(data.size)
        for (promotions in data) {
            promotions.writeToParcel(out, i)
        }
    }
}
