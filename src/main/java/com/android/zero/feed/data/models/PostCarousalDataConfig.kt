/*
 * Holds a post carousel widget's configuration, built by Gson from JSON and copied as a
 * Parcelable, with id, type, deeplink and the optional media data written and read in one fixed
 * order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName
import java.util.UUID

@StabilityInferred(parameters = 0)
data class PostCarousalDataConfig(
    @SerializedName("id")
    override val id: String? = UUID.randomUUID().toString(),

    @SerializedName("ty")
    override val type: String,

    @SerializedName("deep_link")
    val deeplink: String?,

    @SerializedName("data")
    val data: MediaPostData?
): WidgetDataConfig() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(deeplink)
        // The 0/1 flag lets the reader skip MediaPostData when data is null; otherwise the media's
        // own fields follow the flag directly.
        if(data == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostCarousalDataConfig> {
        override fun createFromParcel(parcel: Parcel): PostCarousalDataConfig {
            return PostCarousalDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if(parcel.readInt() == 0) null
                else MediaPostData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PostCarousalDataConfig?> {
            return arrayOfNulls(size)
        }
    }

}
