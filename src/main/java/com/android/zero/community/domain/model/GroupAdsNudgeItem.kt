package com.android.zero.community.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

/**
 * Carries no fields of its own; it is written to and read from a parcel as an empty entry.
 */
class GroupAdsNudgeItem() : BaseModel() {
    constructor(parcel: Parcel) : this()

    companion object CREATOR : Parcelable.Creator<GroupAdsNudgeItem> {
        override fun createFromParcel(parcel: Parcel): GroupAdsNudgeItem {
            return GroupAdsNudgeItem(parcel)
        }

        override fun newArray(size: Int): Array<GroupAdsNudgeItem?> {
            return arrayOfNulls(size)
        }
    }
}
