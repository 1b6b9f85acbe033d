/*
 * Wraps a nullable list of nullable store details and writes it to a Parcel with explicit null
 * markers, leaving reading to the creator in CREATOR, which must take the markers in this exact
 * order.
 */
package com.android.zero.deeplink

import W3.DeepLinkResponseCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.models.AppStoreDetails

@StabilityInferred(parameters = 0)
data class DeepLinkResponse(
    val data: List<AppStoreDetails?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            // Non-null marker, then size, then each element with its own null marker
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (details in data) {
                if (details == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                details.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkResponse> = DeepLinkResponseCreator(2)
    }
}
