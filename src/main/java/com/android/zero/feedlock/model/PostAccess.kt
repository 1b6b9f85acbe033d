/*
 * Carries a post's premium and lock flags and two long values, filled by Gson from the serialized
 * names and passed between Android components through a Parcel. The writer and CREATOR handle the
 * fields in one fixed order: the two booleans as ints, then the two longs. A change to one side
 * must be made to the other.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PostAccess(
    @SerializedName("isPremium")
    val isPremium: Boolean = false,
    @SerializedName("isLocked")
    val isLocked: Boolean = false,
    @SerializedName("lockAtSeconds")
    val lockAtSeconds: Long = 0L,
    @SerializedName("avgWatchTime")
    val avgWatchTime: Long = 0L,
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeLong(lockAtSeconds)
        parcel.writeLong(avgWatchTime)
    }

    companion object CREATOR : Parcelable.Creator<PostAccess> {
        override fun createFromParcel(parcel: Parcel): PostAccess {
            // Arguments follow the write order, and any nonzero int reads back as true.
            return PostAccess(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<PostAccess?> {
            return arrayOfNulls(size)
        }
    }
}
