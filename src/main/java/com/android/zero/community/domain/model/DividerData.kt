package com.android.zero.community.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

/**
 * Carries no fields of its own; it is written to and read from a parcel as an empty entry.
 */
class DividerData() : BaseModel() {
    constructor(parcel: Parcel) : this()

    companion object CREATOR : Parcelable.Creator<DividerData> {
        override fun createFromParcel(parcel: Parcel): DividerData {
            return DividerData(parcel)
        }

        override fun newArray(size: Int): Array<DividerData?> {
            return arrayOfNulls(size)
        }
    }
}
