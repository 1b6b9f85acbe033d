/*
 * Describes a welcome message, made of an icon, sender name, short info, message lines and an
 * optional intro video. It is passed between components as a Parcel. Write and read go in the same
 * field order, with the string list in the middle.
 */
package com.android.zero.community.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel

data class WelcomeMessage(
    val icon: String? = null,
    val senderName: String? = null,
    val shortInfo: String? = null,
    val messages: List<String>? = emptyList(),
    val introVideo:String? = null
) : BaseModel(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(senderName)
        parcel.writeString(shortInfo)
        parcel.writeStringList(messages)
        parcel.writeString(introVideo)
    }

    companion object CREATOR : Parcelable.Creator<WelcomeMessage> {
        override fun createFromParcel(parcel: Parcel): WelcomeMessage {
            return WelcomeMessage(parcel)
        }

        override fun newArray(size: Int): Array<WelcomeMessage?> {
            return arrayOfNulls(size)
        }
    }
}
