/*
 * Carries a welcome card's id, type, subtitle and message list, read by Gson through its
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * Creator must keep the same field order, or fields are read into the wrong properties.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class WelcomeCardWidgetDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("messages")
    val messages: List<String>? = emptyList()
) : WidgetDataConfig() {

    override fun describeContents() = 0

    /**
     * Writes id, type, subtitle, then messages; a null messages list is written as null and read
     * back as null by createStringArrayList.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(id)
            writeString(type)
            writeString(subtitle)
            writeStringList(messages)
        }
    }

    class Creator : Parcelable.Creator<WelcomeCardWidgetDataConfig> {
        /**
         * type is read with !! because writeToParcel always writes it from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): WelcomeCardWidgetDataConfig = WelcomeCardWidgetDataConfig(
            id = parcel.readString(),
            type = parcel.readString()!!,
            subtitle = parcel.readString(),
            messages = parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<WelcomeCardWidgetDataConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeCardWidgetDataConfig> = Creator()
    }
}
