/*
 * Wraps a PostClusterData with a widget id and type for the feed, loaded by Gson from JSON and
 * passed as a Parcelable. The nested data is written inline between id and type, so the CREATOR
 * reads id, lets PostClusterData consume exactly its own fields, then reads type.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PostClusterWidgetDataConfig(
    @SerializedName("id")
    override val id: String,
    @SerializedName("data")
    val data: PostClusterData,
    @SerializedName("ty")
    override val type: String
) : WidgetDataConfig() {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // No presence flag is written, since data is non-null, and the reader expects
        // PostClusterData's fields to start right after id.
        data.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PostClusterWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): PostClusterWidgetDataConfig {
            return PostClusterWidgetDataConfig(
                parcel.readString()!!,
                PostClusterData.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostClusterWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
