/*
 * Holds the fields of a notification widget, which Gson maps from JSON keys, and flattens them to
 * a Parcel and back. writeToParcel writes id, type, imageUrl, a presence flag with the user, then
 * title, subtitle, date and deeplink, and createFromParcel reads them in exactly that order.
 * Changing only one side misaligns every later field.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class NotificationWidgetDataConfig(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("sub_title")
    val subtitle: String?,
    @SerializedName("created_text")
    val date: String?,
    @SerializedName("deep_link")
    val deeplink: String?
) : WidgetDataConfig(), Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): NotificationWidgetDataConfig {
            // id and type are asserted non-null on read, so a parcel that holds null for either
            // throws NullPointerException.
            return NotificationWidgetDataConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
                    .takeUnless { it == 0 }?.let { User.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        // A 0 marks a missing user so the reader skips User.CREATOR. A 1 means the user's own
        // fields follow inline.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        // These nullable strings need no presence flag because Parcel.writeString accepts null and
        // readString returns it.
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(date)
        parcel.writeString(deeplink)
    }


}
