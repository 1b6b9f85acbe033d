/*
 * Holds app store details, including an optional string map of params, and carries them across
 * Android Parcels. The secondary constructor must read fields in exactly the order writeToParcel
 * writes them: type, a params presence flag with size and key/value pairs, then packageId,
 * listing, referrer and redirectionUr. CREATOR builds instances through that constructor.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

data class AppStoreDetails(
    val type: String?,
    val params: Map<String, String>?,
    val packageId: String?,
    val listing: String? = null,
    var referrer: String? = null,
    val redirectionUr: String? = null,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    // Each key is read before its value, matching the write order in the loop
                    // below.
                    put(parcel.readString(), parcel.readString())
                }
            } as Map<String, String>
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the pairs so the reader knows how many to read.
            parcel.writeInt(params.size)
            params.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(packageId)
        parcel.writeString(listing)
        parcel.writeString(referrer)
        parcel.writeString(redirectionUr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppStoreDetails> {
        override fun createFromParcel(parcel: Parcel): AppStoreDetails {
            return AppStoreDetails(parcel)
        }

        override fun newArray(size: Int): Array<AppStoreDetails?> {
            return arrayOfNulls(size)
        }
    }
}
