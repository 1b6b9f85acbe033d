/*
 * Carries invite totals, a target and a profile image string, writes itself to a Parcel, and uses
 * a nested Creator to rebuild it.
 */
package com.android.zero.data

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel

@StabilityInferred(parameters = 1)
data class InviteProgressData(
    val totalInvites: Int = 0,
    val targetInvites: Int = 10,
    val userProfileImage: String? = null
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalInvites)
        parcel.writeInt(targetInvites)
        parcel.writeString(userProfileImage)
    }

    class Creator : Parcelable.Creator<InviteProgressData> {
        /**
         * Reads the fields in the order writeToParcel wrote them: total, target, then the nullable
         * image string; Kotlin evaluates arguments left to right, so reordering either side swaps
         * the two ints.
         */
        override fun createFromParcel(parcel: Parcel): InviteProgressData =
            InviteProgressData(parcel.readInt(), parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<InviteProgressData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteProgressData> = Creator()
    }
}
