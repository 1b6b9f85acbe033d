/*
 * Widget data holding an id, a type, an optional display name and description, and an optional
 * User. Gson reads it using the short keys in the annotations, and it is passed between components
 * in a Parcel. writeToParcel and the Parcel constructor must keep the same field order: id, type,
 * displayName, displayDes, then a 1 or 0 flag, followed by the User only when the flag is 1.
 */
package com.android.zero.call

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.User
import com.google.gson.annotations.SerializedName

data class MyCallLinkShareDataConfig (
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("displayName")
    val displayName : String? = null,
    @SerializedName("displayDes")
    val displayDes : String? = null,
    @SerializedName("user")
    var user: User? = null
): WidgetDataConfig() {
    /**
     * id and type are read with !!, so a parcel holding null for either throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { isUserNotNull ->
            if (isUserNotNull == 0)
                null
            else
                User.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(displayName)
        parcel.writeString(displayDes)
        // When user is null, only a 0 is written, so the reader does not consume User data that
        // was never written.
        user
            ?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCallLinkShareDataConfig> {
        override fun createFromParcel(parcel: Parcel): MyCallLinkShareDataConfig {
            return MyCallLinkShareDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<MyCallLinkShareDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
