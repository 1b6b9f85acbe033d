/*
 * Describes one lock trigger: its LockType plus optional flags, thresholds and a minimum watch
 * time in seconds, mapped from JSON by Gson. In the Parcel, every nullable field is a presence int
 * (0 for null, 1 for present) followed by its value, so the writer and createFromParcel must keep
 * the same field order.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class LockTrigger(
    @SerializedName("type") val type: LockType,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("threshold") val threshold: Int? = null,
    @SerializedName("is_per_session") val isPerSession: Boolean? = null,
    @SerializedName("reset_on_unlock") val resetOnUnlock: Boolean? = null,
    @SerializedName("warning_threshold") val warningThreshold: Int? = null,
    @SerializedName("min_watch_time_seconds") val minWatchTimeSeconds: Double? = null
) : BaseModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum travels by constant name, such as POST_SEEN, and is restored with
        // LockType.valueOf, so both sides need the same constants.
        dest.writeString(type.name)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present Boolean takes two ints, the marker 1 and then 1 or 0; for example, false
            // writes 1, 0.
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (threshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(threshold)
        }
        if (isPerSession == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPerSession) 1 else 0)
        }
        if (resetOnUnlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (resetOnUnlock) 1 else 0)
        }
        if (warningThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(warningThreshold)
        }
        if (minWatchTimeSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Double follows its marker through writeDouble, matching the readDouble on the
            // reading side.
            dest.writeDouble(minWatchTimeSeconds)
        }
    }

    companion object CREATOR : Parcelable.Creator<LockTrigger> {
        override fun createFromParcel(parcel: Parcel): LockTrigger {
            // In each argument the marker is read before the value, so a null field consumes one
            // int and a present field two.
            return LockTrigger(
                type = LockType.valueOf(parcel.readString()!!),
                isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                threshold = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPerSession = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                resetOnUnlock = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                warningThreshold = if (parcel.readInt() == 0) null else parcel.readInt(),
                minWatchTimeSeconds = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LockTrigger?> = arrayOfNulls(size)
    }
}
