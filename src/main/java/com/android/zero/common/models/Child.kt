/*
 * Holds a label with an optional list of election results and a showOnlyLabel flag, and copies
 * them to and from a Parcel. writeToParcel and Creator.createFromParcel must match step for step:
 * label, a presence int, the size and items, then the flag.
 */
package com.android.zero.common.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Child(
    val label: String?,
    @SerializedName("result") val result: List<ElectionResult>?,
    var showOnlyLabel: Boolean = false
) :
    BaseModel() {
    class Creator : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            val label = parcel.readString()
            val result: ArrayList<ElectionResult>?
            if (parcel.readInt() == 0) {
                result = null
            } else {
                val size = parcel.readInt()
                result = ArrayList(size)
                repeat(size) {
                    result.add(ElectionResult.CREATOR.createFromParcel(parcel))
                }
            }
            // Booleans are stored as ints, and any nonzero value reads back as true.
            val showOnlyLabel = parcel.readInt() != 0
            return Child(label, result, showOnlyLabel)
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Child> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(label)
        if (result == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the size and the items
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            val it = result.iterator()
            while (it.hasNext()) {
                // With two results the stream holds 1, then 2, then four strings for each item.
                it.next().writeToParcel(parcel, i)
            }

        }
        parcel.writeInt(if (showOnlyLabel) 1 else 0)
    }

}
