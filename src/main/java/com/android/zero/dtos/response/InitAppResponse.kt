/*
 * Wraps an optional TopHeaderData and parcels it behind a leading int flag: 0 means absent, and 1
 * means the header's own fields follow.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class InitAppResponse(
    val topHeader: TopHeaderData?
) : BaseModel(), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag lets createFromParcel recover null without TopHeaderData having to encode
        // absence itself.
        if (topHeader == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topHeader.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InitAppResponse> {
        override fun createFromParcel(parcel: Parcel): InitAppResponse = InitAppResponse(
            if (parcel.readInt() == 0) null else TopHeaderData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<InitAppResponse?> {
            return arrayOfNulls(size)
        }
    }
}
