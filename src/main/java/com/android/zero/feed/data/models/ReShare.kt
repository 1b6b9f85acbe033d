/*
 * Carries three optional text fields for a reshare and moves them through an Android Parcel,
 * writing heading, footer and shareReason in that order and reading them back in that same order
 * through CREATOR.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ReShare(
    @field:SerializedName("heading")
    val heading: String?,
    @field:SerializedName("footer")
    val footer: String?,
    @field:SerializedName("shareReason")
    val shareReason: String?,
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(heading)
        out.writeString(footer)
        out.writeString(shareReason)
    }

    class Creator : Parcelable.Creator<ReShare> {
        override fun createFromParcel(parcel: Parcel): ReShare {
            // Each readString call consumes the next string that writeToParcel wrote, so
            // reordering only one side swaps the fields.
            return ReShare(
                heading = parcel.readString(),
                footer = parcel.readString(),
                shareReason = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReShare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReShare> = Creator()
    }
}
