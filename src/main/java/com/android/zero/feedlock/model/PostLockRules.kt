/*
 * Holds whether lock rules are active and the list of unlock options, parsed by Gson and parcelled
 * by hand. The list is written as a count followed by each UnlockOption's own parcel form. The
 * reader takes that count and passes each element to UnlockOption.CREATOR, so both sides must stay
 * in step.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PostLockRules(
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("unlock_options")
    val unlockOptions: List<UnlockOption> = emptyList()
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(unlockOptions.size)
        unlockOptions.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PostLockRules> {
        override fun createFromParcel(parcel: Parcel): PostLockRules {
            val isActive = parcel.readInt() != 0
            val size = parcel.readInt()
            // The list is presized to the count that was read, and a count of zero gives an empty
            // list.
            val unlockOptions = ArrayList<UnlockOption>(size)
            repeat(size) {
                unlockOptions.add(UnlockOption.CREATOR.createFromParcel(parcel))
            }
            return PostLockRules(isActive, unlockOptions)
        }

        override fun newArray(size: Int) = arrayOfNulls<PostLockRules?>(size)
    }
}
