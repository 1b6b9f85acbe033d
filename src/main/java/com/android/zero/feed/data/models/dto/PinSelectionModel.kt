/*
 * Models one pin tab: its id, optional display name, optional pin list and next-page URL.
 * writeToParcel and the private constructor must keep one field order: id, name, pin flag with
 * pins, then the URL.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PinSelectionModel(@SerializedName("tabId") var tabId: String, @SerializedName("tabName") var tabName: String? = "", @SerializedName("pins") var pins:List<ProfilePinModel>? = null,  @SerializedName("nextUrl") var nextUrl: String?) : BaseModel(){

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<PinSelectionModel> = Creator()
    }

    class Creator : Parcelable.Creator<PinSelectionModel>{
        override fun createFromParcel(source : Parcel) : PinSelectionModel = PinSelectionModel(source)
        override fun newArray(size : Int) : Array<PinSelectionModel?> = arrayOfNulls(size)
    }

    // Pins are preceded by a presence flag (0 = null), then their count.
    private constructor(parcel : Parcel) : this(
        parcel.readString()!!, parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()){ ProfilePinModel.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(dest : Parcel, flags : Int){
        dest.writeString(tabId)
        dest.writeString(tabName)
        val pins = this.pins
        // A null list writes only the 0 flag and no count, so the reader skips its count read; an
        // empty list writes 1 and then 0, and comes back as an empty list rather than null.
        if (pins == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pins.size)
            for (pin in pins) {
                pin.writeToParcel(dest, flags)
            }
        }
        // nextUrl goes last, after any pins, to match the constructor's final read.
        dest.writeString(nextUrl)
    }

}
