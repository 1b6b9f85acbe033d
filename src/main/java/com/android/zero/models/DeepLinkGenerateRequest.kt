/*
 * Wraps a nullable list of nullable AppStoreDetails and parcels it. The outer flag marks a null
 * list; then a count and, for each entry, its own flag followed by that entry's fields. The
 * constructor reads this layout back in the same order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkGenerateRequest(var data: List<AppStoreDetails?>? = emptyList()) : Parcelable {
    constructor(parcel: Parcel) : this(
        (if(parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<AppStoreDetails?>(size).apply {
                repeat(size) {
                    // Each element has its own flag, so null entries keep their places in the
                    // list.
                    val appStoreDetails = if(parcel.readInt() == 0) null else AppStoreDetails(parcel)
                    add(appStoreDetails)
                }
            }
        })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The mutable property is copied to a local so the null check holds for the rest of the
        // method.
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach { appStoreDetail ->
                if (appStoreDetail == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    appStoreDetail.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkGenerateRequest> {
        override fun createFromParcel(parcel: Parcel): DeepLinkGenerateRequest {
            return DeepLinkGenerateRequest(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkGenerateRequest?> {
            return arrayOfNulls(size)
        }
    }
}
