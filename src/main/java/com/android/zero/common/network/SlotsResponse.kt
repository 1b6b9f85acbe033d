/*
 * Wraps one nullable string and passes it through a Parcel as a single string entry, which the
 * Creator exposed as CREATOR reads back.
 */
package com.android.zero.common.network

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel

@StabilityInferred(parameters = 0)
data class SlotsResponse(
        val data: String?
    ) : BaseModel() {

        class SlotsResponseCreator : Parcelable.Creator<SlotsResponse> {

            override fun createFromParcel(parcel: Parcel): SlotsResponse {
                return SlotsResponse(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SlotsResponse?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Parcel.writeString accepts null and readString returns null for it, so a null data
            // survives the round trip.
            parcel.writeString(data)
        }

        companion object {

            @JvmField
            val CREATOR = SlotsResponseCreator()
        }
    }
