/*
 * Describes one tab of a discussion page with two mutable flags, read by Gson from JSON and
 * carried across a Parcel as two strings then two ints, in field order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class DiscussionPageTab(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "isClicked")
    var isClicked: Boolean = false,
    @SerializedName(value = "isLived")
    var isLived: Boolean = false
) : BaseModel() {
    /**
     * Each flag comes back from an int: 0 gives false and any other value gives true, which
     * matches the 1 or 0 that writeToParcel writes; the order id, name, isClicked, isLived must
     * match the writes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (isClicked) 1 else 0)
        out.writeInt(if (isLived) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscussionPageTab> {
            override fun createFromParcel(parcel: Parcel): DiscussionPageTab =
                DiscussionPageTab(parcel)

            override fun newArray(size: Int): Array<DiscussionPageTab?> =
                arrayOfNulls(size)
        }
    }
}
