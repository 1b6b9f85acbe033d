/*
 * Maps a vaccination appointment from JSON through Gson field names and makes it Parcelable
 * through BaseModel. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly
 * the same order, because a parcel carries no field names. Strings are written directly, since
 * writeString accepts null. The two nullable Ints, centerId and dose, each get a presence flag of
 * 0 or 1, and the value follows only when the flag is 1.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Appointment(
    @SerializedName("appointment_id")
    val appointmentId: String?,
    @SerializedName("block_name")
    val blockName: String?,
    @SerializedName("center_id")
    val centerId: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("district_name")
    val districtName: String?,
    @SerializedName("dose")
    val dose: Int?,
    @SerializedName("from")
    val from: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("slot")
    val slot: String?,
    @SerializedName("state_name")
    val stateName: String?,
    @SerializedName("to")
    val to: String?
) : BaseModel(){
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(this.appointmentId)
        parcel.writeString(this.blockName)
        // Worked example: a null centerId writes just 0. A centerId of 42 writes 1 and then 42.
        if (this.centerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.centerId)
        }

        parcel.writeString(this.date)
        parcel.writeString(this.districtName)
        if (this.dose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.dose)
        }

        parcel.writeString(this.from)
        parcel.writeString(this.name)
        parcel.writeString(this.sessionId)
        parcel.writeString(this.slot)
        parcel.writeString(this.stateName)
        parcel.writeString(this.to)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = object : Parcelable.Creator<Appointment> {
            override fun createFromParcel(parcel: Parcel): Appointment {
                val appointmentId = parcel.readString()
                val blockName = parcel.readString()
                // The flag is read first, and the value is read only when the flag is nonzero,
                // which mirrors writeToParcel. Changing either side alone shifts every later
                // field.
                val centerId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val date = parcel.readString()
                val districtName = parcel.readString()
                val dose: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val from = parcel.readString()
                val name = parcel.readString()
                val sessionId = parcel.readString()
                val slot = parcel.readString()
                val stateName = parcel.readString()
                val to = parcel.readString()
                return Appointment(
                    appointmentId, blockName, centerId, date, districtName, dose,
                    from, name, sessionId, slot, stateName, to
                )
            }

            // Supplies a typed array of nulls, as the Parcelable.Creator contract requires.
            override fun newArray(size: Int): Array<Appointment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
