/*
 * Holds one family member's relation, optional photo and number, a flag and streak state, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order: id, relation, photoUri, number, the flag, streakCount,
 * lastClickDay.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

import x2.StreakDays

data class FamilyMember(
    val id: String,
    val relation: String,
    val photoUri: String? = null,
    val number: String? = null,
    val isOnShuru: Boolean = false,
    val streakCount: Int = 0,
    val lastClickDay: String? = null
) : BaseModel() {
    /**
     * Returns 0 when lastClickDay is null, streakCount when daysBetween is 0 or 1, and the negated
     * result otherwise, so a result of 3 gives -3.
     */
    fun currentStreak(): Int {
        val last = lastClickDay ?: return 0
        val diff = StreakDays.daysBetween(last, StreakDays.today())
        return if (diff == 0 || diff == 1) streakCount else -diff
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(relation)
        dest.writeString(photoUri)
        dest.writeString(number)
        // isOnShuru travels as 1 for true and 0 for false; the reader treats any nonzero int as
        // true.
        dest.writeInt(if (isOnShuru) 1 else 0)
        dest.writeInt(streakCount)
        dest.writeString(lastClickDay)
    }

    companion object CREATOR : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            // id and relation are asserted non-null, so a parcel holding null for either throws
            // NullPointerException.
            return FamilyMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<FamilyMember?> = arrayOfNulls(size)
    }
}
