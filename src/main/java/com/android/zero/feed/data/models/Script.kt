/*
 * Pairs a name with a list of instruction strings, read from the JSON keys name and inst, and
 * passes both through a Parcel.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class Script(
    @SerializedName("name")
    val name: String?,
    @SerializedName("inst")
    val instructions: List<String>?
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(name)
            writeStringList(instructions)
        }
    }

    companion object CREATOR : Parcelable.Creator<Script> {
        override fun createFromParcel(parcel: Parcel): Script {
            return Script(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Script?> {
            return arrayOfNulls(size)
        }
    }

}
