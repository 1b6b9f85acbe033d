/*
 * Describes one reaction option with an id, a key, a display name and a nullable count, and
 * round-trips it through a Parcel. The nullable count is written as a presence flag followed by
 * the value, and createFromParcel reads the flag first to decide whether a second int follows.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Reaction(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("key")
    val key: String? = "thumbsUp",
    @field:SerializedName("dname")
    val dname: String?,
    @field:SerializedName("reactionCount")
    var reactionCount: Int? = 0
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(key)
        out.writeString(dname)
        // A null count writes only 0, while a count of 5 writes 1 then 5, so the reader can tell a
        // zero count from a missing one.
        reactionCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            return Reaction(
                id = parcel.readInt(),
                key = parcel.readString(),
                dname = parcel.readString(),
                reactionCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reaction> = Creator()
    }
}
