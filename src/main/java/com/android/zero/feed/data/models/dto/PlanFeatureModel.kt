/*
 * Holds one feature of a plan, filled from JSON by Gson through the serialized names, and flattens
 * it into a Parcel as three strings in the order id, name, description.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PlanFeatureModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<PlanFeatureModel> {
        override fun createFromParcel(parcel: Parcel): PlanFeatureModel {
            // Reads in the same order writeToParcel wrote, and writeString/readString carry null,
            // so absent fields come back as null.
            return PlanFeatureModel(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlanFeatureModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanFeatureModel> = Creator()
    }
}
