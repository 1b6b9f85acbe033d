/*
 * Holds a page of GroupAdsNudgeItem entries plus a next value, filled by Gson from "content_list"
 * and, for next, from its own field name. writeToParcel and the parcel constructor mirror each
 * other: list flag, then size and items, then next.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.community.domain.model.GroupAdsNudgeItem
import com.google.gson.annotations.SerializedName

data class GroupAds(
    @SerializedName("content_list")
    var list: MutableList<GroupAdsNudgeItem>? = null,

    val next: String? = null
): BaseModel() {
    // The list is stored as a presence flag, then its size and items.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The size that writeToParcel stored presizes the ArrayList and sets how many items
            // are read. For example, size 3 reads exactly three GroupAdsNudgeItem records before
            // next.
            val size = parcel.readInt()
            ArrayList<GroupAdsNudgeItem>(size).apply {
                repeat(size) { add(GroupAdsNudgeItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (item in it)
                    item.writeToParcel(parcel, flags)
            }
        }
        // next comes last, so it reads back correctly only if each item reads exactly what it
        // wrote.
        parcel.writeString(next)
    }

    companion object CREATOR : Parcelable.Creator<GroupAds> {
        override fun createFromParcel(parcel: Parcel): GroupAds {
            return GroupAds(parcel)
        }

        override fun newArray(size: Int): Array<GroupAds?> {
            return arrayOfNulls(size)
        }
    }
}
