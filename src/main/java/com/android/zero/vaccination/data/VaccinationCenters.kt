/*
 * Holds the centers from a response, plus an optional sorted copy and a date. sortByName fills the
 * sorted copy, and getAvailableCenters reads only that copy, so it returns nothing until sorting
 * has run. Parceling writes the raw list, then the sorted list, then the date, each list as a
 * flag, a size and its items, and the creator reads them back in that order.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.android.zero.common.base.data.BaseModel
import com.android.zero.vaccination.data.Beneficiary
import com.google.gson.annotations.SerializedName

data class VaccinationCenters
    (
    @SerializedName("centers")
    val centers: List<Center>?,
    var sortedCenters: List<Center>?,
    var date: String?
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<VaccinationCenters> {
        override fun createFromParcel(parcel: Parcel): VaccinationCenters {
            // A zero flag marks a null list, otherwise the size and the items follow
            var center: ArrayList<Center>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                center = ArrayList(size)
                for (i in 0 until size) {
                    center.add(Center.CREATOR.createFromParcel(parcel))
                }
            }
            var sortedCenter: ArrayList<Center>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                sortedCenter = ArrayList(size)
                for (i in 0 until size) {
                    sortedCenter.add(Center.CREATOR.createFromParcel(parcel))
                }
            }
            val retVal =
                VaccinationCenters(
                    center,
                    sortedCenter,
                    parcel.readString()
                )
            return retVal
        }

        override fun newArray(size: Int): Array<VaccinationCenters?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (centers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(centers.size)
            for (center in centers) {
                center.writeToParcel(parcel, flags)
            }
        }
        val sorted = sortedCenters
        if (sorted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sorted.size)
            for (center in sorted) {
                center.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(date)
    }

    fun sortByName() {
        // Sorts by name, ascending, into a new list, so centers keeps its own order, and a null
        // centers leaves sortedCenters null.
        sortedCenters = centers?.sortedBy { it.name }

        if (centers != null) {
            for (center in sortedCenters!!) {
                Log.d("VaccinationLogger ", "centers by name = " + center.name)
            }
        }
    }

    /**
     * Collect the sorted centers that have a free slot for the beneficiary
     */
    fun getAvailableCenters(beneficinary: Beneficiary): ArrayList<Center> {
        val availabalCenters = ArrayList<Center>()
        sortedCenters?.let {
            for (i in 0 until it.size) {
                val center = sortedCenters!![i];
                // Stamps every center checked with its position in the sorted list, not only the
                // centers that are added. For three sorted centers where only the second has a
                // slot, the result holds one center with index 1.
                center.centerIndex = i
                // The slot check uses this object's single date for every center.
                if (center.isFreeSlotAvailable(date, beneficinary, center.feeType)) {
                    availabalCenters.add(center)
                    Log.d("VaccinationLogger-slot", "slot available = true $center")
                }
            }
            return availabalCenters
        }
        return availabalCenters
    }
}
