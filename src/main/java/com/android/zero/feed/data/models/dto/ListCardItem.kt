/*
 * Holds an id and a type string, and writes them to and reads them from a Parcel in the same
 * order.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class ListCardItem(val id: String?, val ty: String) : BaseModel(){

    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<ListCardItem> = Creator()
    }

    class Creator : Parcelable.Creator<ListCardItem>{
        override fun createFromParcel(source : Parcel) : ListCardItem = ListCardItem(source)
        override fun newArray(size : Int) : Array<ListCardItem?> = arrayOfNulls(size)
    }

    /**
     * Reads the fields in the order writeToParcel writes them, id then ty; the !! throws if ty
     * comes back null.
     */
    private constructor(parcel : Parcel) : this(parcel.readString(), parcel.readString()!!){
    }

    override fun writeToParcel(dest : Parcel, flags : Int){
        dest.writeString(id)
        dest.writeString(ty)
    }

}
