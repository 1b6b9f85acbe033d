/*
 * Holds one profession entry whose fields Gson maps from the matching JSON keys and which is
 * flattened into a Parcel. The CREATOR reads the values back in the same order that writeToParcel
 * writes them, so the two must change together.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ProfessionItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("nativeName")
    val nativeName: String?,

    @SerializedName("userLabelId")
    val userLabelId: String?,

    @SerializedName("professionId")
    var professionId: String,

    @SerializedName("alreadyPurchased")
    var alreadyPurchased: Boolean = false,

    @SerializedName("documentVerificationRequired")
    var documentVerificationRequired: Boolean = false
) : BaseModel() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfessionItem> {
            override fun createFromParcel(parcel: Parcel): ProfessionItem {
                // Reads in writeToParcel's order. A null read for id or professionId throws
                // through !!, while the other three strings stay nullable.
                return ProfessionItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProfessionItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(nativeName)
        out.writeString(userLabelId)
        out.writeString(professionId)
        // Booleans travel as ints: true is written as 1, false as 0, and any non-zero int reads
        // back as true.
        out.writeInt(if (alreadyPurchased) 1 else 0)
        out.writeInt(if (documentVerificationRequired) 1 else 0)
    }
}
