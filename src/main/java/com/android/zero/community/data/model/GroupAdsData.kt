/*
 * Wraps an optional GroupAds in a data field and parcels it as an int flag, followed by the
 * GroupAds record when the flag is non-zero.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class GroupAdsData(
    val data: GroupAds? = null
) : BaseModel() {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { GroupAds.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null data writes only 0, which the constructor maps back to null without touching
        // GroupAds. A 1 makes it read the nested record.
        data.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupAdsData> {
        override fun createFromParcel(parcel: Parcel): GroupAdsData {
            return GroupAdsData(parcel)
        }

        override fun newArray(size: Int): Array<GroupAdsData?> {
            return arrayOfNulls(size)
        }
    }
}
