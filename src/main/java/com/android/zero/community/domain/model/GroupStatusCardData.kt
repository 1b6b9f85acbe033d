/*
 * Holds the fields of a group status card, filled by Gson from JSON keys and passed between
 * components as a Parcel. Every field is a nullable String, so a missing JSON key or a null parcel
 * entry leaves the field null. The Parcel constructor and writeToParcel both handle the fields in
 * declaration order, so the two must be changed together.
 */
package com.android.zero.community.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name is not always the JSON key: the "header" key fills brandingName. Renaming a
 * property is safe only while its SerializedName keeps the server's key.
 */
class GroupStatusCardData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("entityId") val entityId: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("backgroundImage") val backgroundImage: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("shareText") val shareText: String? = null,
    @SerializedName("header") val brandingName: String? = null,
    @SerializedName("downloadStrip") val downloadStrip: String? = null,
    @SerializedName("portraitImage") val portraitImage: String? = null,
    @SerializedName("footer") val footer: String? = null,
) : BaseModel(), Parcelable {

    /**
     * These are positional reads with no tags. Adding, removing or reordering a field here without
     * the same change in writeToParcel makes every later field read the wrong string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The sequence of writes is the wire format that the Parcel constructor reads back, from id
     * through footer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(entityId)
        parcel.writeString(text)
        parcel.writeString(backgroundImage)
        parcel.writeString(tag)
        parcel.writeString(shareText)
        parcel.writeString(brandingName)
        parcel.writeString(downloadStrip)
        parcel.writeString(portraitImage)
        parcel.writeString(footer)
    }
    companion object CREATOR : Parcelable.Creator<GroupStatusCardData> {
        override fun createFromParcel(parcel: Parcel): GroupStatusCardData {
            return GroupStatusCardData(parcel)
        }

        override fun newArray(size: Int): Array<GroupStatusCardData?> {
            return arrayOfNulls(size)
        }
    }
}
