/*
 * Carries a widget id, type and optional notification card payload, read by Gson from the "id",
 * "ty" and "data" keys, and moves it between components as a Parcelable. Writing and reading must
 * use the same field order: id, type, a 0/1 presence int, then the payload.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.data.NotificationCardData
import com.google.gson.annotations.SerializedName

data class NotificationCardDataConfig (
    @SerializedName("id")
    override  val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val data: NotificationCardData?
): WidgetDataConfig(), Parcelable {
    /**
     * Mirrors writeToParcel; a flag of 0 makes takeIf yield null, so data stays null and no
     * payload bytes are read.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        type = parcel.readString()!!,
        data = parcel.readInt().takeIf { it != 0 }?.let { NotificationCardData.CREATOR.createFromParcel(parcel) },
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<NotificationCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): NotificationCardDataConfig {
            return NotificationCardDataConfig(parcel)
        }
        override fun newArray(size: Int): Array<NotificationCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
