/*
 * Holds one feed widget's display data as parsed by Gson from JSON keys such as "ty" and
 * "image_url", and moves it between Android components as a Parcel. The data covers images,
 * titles, a call-to-action, a phone number, a call URL and flags. writeToParcel writes sixteen
 * values and createFromParcel reads them back by position in the same order, so adding or
 * reordering a field means changing both together. Booleans travel as 1 or 0 ints.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class GenericWidgetDataConfig (
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_bg")
    val titleBg: String?,
    @SerializedName("sub_title")
    val subtitle: String?,
    @SerializedName("deep_link")
    val deeplink: String?,
    @SerializedName("isPromoted")
    val isPromoted: Boolean,
    @SerializedName("ctaText")
    val ctaText: String?,
    @SerializedName("ctaIcon")
    val ctaIcon: String?,
    @SerializedName("seenCount")
    val seenCount: Int = 0,
    @SerializedName("highLight")
    val highLight: String?,
    @SerializedName("topLabel")
    val topLabel: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("callUrl")
    val callUrl: String?,
    @SerializedName("isFullScreen")
    val isFullScreen: Boolean = true
):WidgetDataConfig() {
    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(titleBg)
        out.writeString(subtitle)
        out.writeString(deeplink)
        // isPromoted goes in as 1 or 0 between deeplink and ctaText, and the reader expects an int
        // at exactly this position.
        out.writeInt(if (isPromoted) 1 else 0)
        out.writeString(ctaText)
        out.writeString(ctaIcon)
        // seenCount is written as a raw int, so any value, including its default 0, round-trips
        // unchanged.
        out.writeInt(seenCount)
        out.writeString(highLight)
        out.writeString(topLabel)
        out.writeString(phoneNumber)
        out.writeString(callUrl)
        out.writeInt(if (isFullScreen) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GenericWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): GenericWidgetDataConfig {
            // The two leading reads use !! because id and type are non-null, so a null string in
            // either slot throws NullPointerException instead of building the object.
            val config = GenericWidgetDataConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0
            )
            return config
        }

        override fun newArray(size: Int): Array<GenericWidgetDataConfig?> {
            // Every slot starts null, so the platform can fill the array as it unparcels typed
            // arrays.
            return arrayOfNulls(size)

        }
    }
}
