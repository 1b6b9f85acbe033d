/*
 * Holds the feed lock's active flag, its trigger and unlock-option lists, and optional auto-reset
 * rules, filled by Gson from JSON. writeToParcel and createFromParcel share one fixed sequence:
 * the flag, the trigger count and triggers, the option count and options, then a presence marker
 * and the reset rules.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class FeedLockRules(
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("lock_triggers") val lockTriggers: List<LockTrigger> = emptyList(),
    @SerializedName("unlock_options") val unlockOptions: List<UnlockOption> = emptyList(),
    @SerializedName("auto_reset_rules") val autoResetRules: AutoResetRules? = null,
) : BaseModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isActive) 1 else 0)
        // Each list is preceded by its size so the reader knows how many items to pull; an empty
        // list writes only a 0.
        dest.writeInt(lockTriggers.size)
        lockTriggers.forEach { trigger ->
            trigger.writeToParcel(dest, flags)
        }
        dest.writeInt(unlockOptions.size)
        unlockOptions.forEach { option ->
            option.writeToParcel(dest, flags)
        }
        // A 0 marker stands for null, and a 1 means the nested rules follow, so the reader can
        // tell the two apart.
        if (autoResetRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            autoResetRules.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedLockRules> {
        override fun createFromParcel(parcel: Parcel): FeedLockRules {
            return FeedLockRules(
                isActive = parcel.readInt() != 0,
                lockTriggers = MutableList(parcel.readInt()) {
                    // MutableList(n) runs this block n times in order, and each run consumes one
                    // trigger's data from the Parcel.
                    LockTrigger.createFromParcel(parcel)
                },
                unlockOptions = MutableList(parcel.readInt()) {
                    UnlockOption.CREATOR.createFromParcel(parcel)
                },
                autoResetRules = if (parcel.readInt() == 0) null else {
                    AutoResetRules.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FeedLockRules?> = arrayOfNulls(size)
    }
}
