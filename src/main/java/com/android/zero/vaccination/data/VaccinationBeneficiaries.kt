/*
 * Carries a beneficiary list through Gson and Parcel, and the companion rebuilds it from the exact
 * layout that writeToParcel emits, so the two must change together.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class VaccinationBeneficiaries
    (
    @SerializedName("beneficiaries")
    val beneficiaries: List<Beneficiary>?
) : BaseModel() {

    companion object CREATOR : Parcelable.Creator<VaccinationBeneficiaries> {
        override fun createFromParcel(parcel: Parcel): VaccinationBeneficiaries {
            // A zero flag marks a null list, otherwise the size and the items follow
            var beneficiaries: ArrayList<Beneficiary>? = null
            // Two beneficiaries are written as 1, 2, item, item, while an empty list is written as
            // 1, 0 and reads back empty, not null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                beneficiaries = ArrayList(size)
                for (i in 0 until size) {
                    beneficiaries.add(parcelableCreator<Beneficiary>().createFromParcel(parcel))
                }
            }
            return VaccinationBeneficiaries(beneficiaries)
        }

        override fun newArray(size: Int): Array<VaccinationBeneficiaries?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (beneficiaries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(beneficiaries.size)
            for (beneficiary in beneficiaries) {
                // Each item writes itself here and is read back by the Beneficiary creator in the
                // companion.
                beneficiary.writeToParcel(parcel, flags)
            }
        }
    }
}
