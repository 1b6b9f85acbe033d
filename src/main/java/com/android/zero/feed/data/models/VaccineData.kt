/*
 * Holds a vaccine-information payload mapped from JSON by Gson (vaccine list, script, text fields
 * and a hide flag) and moves it across a Parcel. writeToParcel writes the fields in declaration
 * order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * change together. CREATOR is the static field through which Android finds the creator.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class VaccineData(

        @SerializedName("vaccines") val vaccines: List<Vaccine>?,
        @SerializedName("scripts") val scripts: Script?,
        @SerializedName("infoText") val infoText: String?,
        @SerializedName("subHeading1") val subHeading1: String?,
        @SerializedName("subHeading2") val subHeading2: String?,
        @SerializedName("subHeading3") val subHeading3: String?,
        @SerializedName("alertText") val alertText: String?,
        @SerializedName("hideTrigger") val hideTrigger: Boolean? = false

) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are prefixed with a 0/1 presence marker
        if (vaccines == null) {
            out.writeInt(0)
        } else {
            // A present list is written as marker 1, then its size, then each element. Two
            // vaccines give 1, 2, record, record. An empty list gives 1, 0 and comes back as an
            // empty list rather than null.
            out.writeInt(1)
            out.writeInt(vaccines.size)
            for (vaccine in vaccines) {
                vaccine.writeToParcel(out, flags)
            }
        }
        if (scripts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            scripts.writeToParcel(out, flags)
        }
        // writeString carries null itself, so these strings need no presence marker.
        out.writeString(infoText)
        out.writeString(subHeading1)
        out.writeString(subHeading2)
        out.writeString(subHeading3)
        out.writeString(alertText)
        if (hideTrigger == null) {
            out.writeInt(0)
        } else {
            // A non-null flag takes two ints: true becomes 1, 1 and false becomes 1, 0. Null is a
            // single 0.
            out.writeInt(1)
            out.writeInt(if (hideTrigger) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VaccineData> {
        override fun createFromParcel(source: Parcel): VaccineData {
            val vaccines: ArrayList<Vaccine>? = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Vaccine>(size)
                for (i in 0 until size) {
                    list.add(Vaccine.CREATOR.createFromParcel(source))
                }
                list
            }
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // the order writeToParcel filled it. Reordering the arguments would misalign every
            // later field.
            return VaccineData(
                    vaccines,
                    if (source.readInt() == 0) null else Script.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<VaccineData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VaccineData> = Creator()
    }

}
