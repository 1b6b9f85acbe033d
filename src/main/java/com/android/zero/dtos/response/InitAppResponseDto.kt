/*
 * Wraps an InitAppResponse and hands parcelling entirely to it, writing no bytes of its own. The
 * parcel layout is therefore exactly that of InitAppResponse.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class InitAppResponseDto(
    val data: InitAppResponse
) : BaseModel(),Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Because nothing is added here, reading must go straight through InitAppResponse.CREATOR,
        // as createFromParcel does.
        data.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<InitAppResponseDto> {
        override fun createFromParcel(parcel: Parcel): InitAppResponseDto =
            InitAppResponseDto(InitAppResponse.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<InitAppResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
