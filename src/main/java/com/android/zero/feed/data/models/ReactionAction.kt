/*
 * Holds an action name, a message and an optional count mapped from the JSON key "val", and
 * flattens them into a Parcel as two strings followed by a flagged int. The Creator reads them in
 * the same order, so both sides must change together.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ReactionAction(
    @field:SerializedName("action")
    val action: String?,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("val")
    var count: Int? = 0
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeString(message)
        // Writes 1 and then the count when it is present, or a lone 0 when it is null.
        // createFromParcel reads a second int only after a nonzero flag.
        count?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<ReactionAction> {
        override fun createFromParcel(parcel: Parcel): ReactionAction {
            return ReactionAction(
                action = parcel.readString(),
                message = parcel.readString(),
                count = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReactionAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionAction> = Creator()
    }
}
