/*
 * Holds the pin selection tabs, which Gson fills from a data field. The tabs go into a Parcel as a
 * count followed by each tab's own fields, and the private constructor reads them back in that
 * order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PinSelectionDto(@SerializedName("data") var list : List<PinSelectionModel> = ArrayList()) : BaseModel(){

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<PinSelectionDto> = Creator()
    }

    class Creator : Parcelable.Creator<PinSelectionDto>{
        override fun createFromParcel(source : Parcel) : PinSelectionDto = PinSelectionDto(source)
        override fun newArray(size : Int) : Array<PinSelectionDto?> = arrayOfNulls(size)
    }

    // The list is stored as its size followed by each item's own parcel data.
    private constructor(parcel : Parcel) : this(
        List(parcel.readInt()){ PinSelectionModel.CREATOR.createFromParcel(parcel) }
    ){
    }

    override fun writeToParcel(dest : Parcel, flags : Int){
        val list = this.list
        // The count must come first so the reader knows how many tabs to rebuild; an empty list
        // writes only 0.
        dest.writeInt(list.size)
        for (model in list) {
            model.writeToParcel(dest, flags)
        }
    }

}
