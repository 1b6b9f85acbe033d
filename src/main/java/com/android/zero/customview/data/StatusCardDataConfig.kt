/*
 * Carries a status card's account status, title, description, call-to-action text and deep link as
 * a value that Gson maps from JSON and that can be passed through a Parcel. writeToParcel and
 * Creator.createFromParcel are a matched pair: they write and read fields in the same order. The
 * nullable status enum travels as a presence flag followed by its constant name, so a new field
 * must sit at the same position on both sides.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

import app.models.AccountStatus

data class StatusCardDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("status")
    val status: AccountStatus?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ctaText")
    val ctaText: String?,
    @SerializedName("deepLink")
    val deepLink: String?,
) : WidgetDataConfig()
{



    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the object by reading fields in the exact order writeToParcel writes them. Type is
     * read with !!, so a null type string throws here.
     */
    class Creator : Parcelable.Creator<StatusCardDataConfig> {
        override fun createFromParcel(parcel: android.os.Parcel): StatusCardDataConfig {
            // For status, a flag of 0 gives null; otherwise the next string goes to
            // AccountStatus.valueOf, which throws if it names no constant.
            return StatusCardDataConfig(
                id = parcel.readString(),
                type = parcel.readString()!!,
                status = if (parcel.readInt() == 0) null else AccountStatus.valueOf(parcel.readString()!!),
                title = parcel.readString(),
                description = parcel.readString(),
                ctaText = parcel.readString(),
                deepLink = parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<StatusCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<StatusCardDataConfig> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // Writes 0 for null, or 1 then the constant's name, so the enum is stored as text rather
        // than an ordinal.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(ctaText)
        parcel.writeString(deepLink)
    }
}
