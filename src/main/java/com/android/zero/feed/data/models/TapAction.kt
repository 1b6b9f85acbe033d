/*
 * Describes a tap target by package name and URL, with a flag saying whether installation should
 * be checked, and parcels it as two strings followed by an int.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class TapAction(
    val packageName: String?,
    val url: String?,
    val checkInstalled: Boolean
) : BaseModel() {

        class Creator : Parcelable.Creator<TapAction> {
            override fun createFromParcel(parcel: Parcel): TapAction = TapAction(
                packageName = parcel.readString(),
                url = parcel.readString(),
                checkInstalled = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TapAction?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TapAction> = Creator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(packageName)
            out.writeString(url)
            // The Boolean goes out as 1 or 0, and createFromParcel treats any non-zero int as
            // true.
            out.writeInt(if (checkInstalled) 1 else 0)
        }
    }
