/*
 * Wraps one optional deep link. Gson reads it from JSON under the "deepLink" key, and it passes
 * between Android components as a Parcelable whose only content is that string.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class DeeplinkOpenerData(
    @SerializedName("deepLink")
    val deepLink:String?
):BaseModel(),Parcelable {

    /**
     * Reads the single string that writeToParcel stores, so a null deep link round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeeplinkOpenerData> {
            override fun createFromParcel(parcel: Parcel): DeeplinkOpenerData {
                return DeeplinkOpenerData(parcel)
            }

            override fun newArray(size: Int): Array<DeeplinkOpenerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
