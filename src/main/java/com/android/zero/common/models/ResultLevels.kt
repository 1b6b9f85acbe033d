/*
 * Holds three optional lists of Child entries, read from JSON through the Gson names and passed
 * between components as a Parcel. writeToParcel writes national, state and constituencies in that
 * order, and the Creator reads them back in the same order, each list framed as a presence flag, a
 * count, then its children. The two sides must stay in step: changing the order or framing on one
 * side alone makes every later read pick up the wrong integers.
 */
package com.android.zero.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class ResultLevels(
    @SerializedName("national")
    val national: List<Child>?,
    @SerializedName("state")
    val state: List<Child>?,
    @SerializedName("constituencies")
    val constituencies: ArrayList<Child>?
) : BaseModel() {

    class Creator : Parcelable.Creator<ResultLevels> {

        /**
         * Example: national null, state holding one child and constituencies empty are written as
         * 0; then 1, 1 and the child; then 1, 0. They read back as null, a one-item list and an
         * empty list.
         */
        override fun createFromParcel(parcel: Parcel): ResultLevels =
            ResultLevels(
                national = readChildren(parcel),
                state = readChildren(parcel),
                constituencies = readChildren(parcel)
            )

        override fun newArray(size: Int): Array<ResultLevels?> =
            arrayOfNulls(size)

        // Reads a 0/1 presence flag, then the size, then each child
        private fun readChildren(parcel: Parcel): ArrayList<Child>? {
            // A flag of 0 gives null, while an empty list writes flag 1 and size 0, so null and
            // empty stay distinct after a round trip.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val children = ArrayList<Child>(size)
            repeat(size) {
                // This depends on Child.CREATOR consuming exactly what Child.writeToParcel wrote,
                // or the next child and list are misread.
                children.add(Child.CREATOR.createFromParcel(parcel))
            }
            return children
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResultLevels> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeChildren(parcel, national, flags)
        writeChildren(parcel, state, flags)
        writeChildren(parcel, constituencies, flags)
    }

    // Writes a 0/1 presence flag, then the size, then each child
    private fun writeChildren(parcel: Parcel, children: List<Child>?, flags: Int) {
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(parcel, flags)
            }
        }
    }
}
