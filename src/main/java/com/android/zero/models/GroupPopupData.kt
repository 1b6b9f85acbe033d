/*
 * Carries a popup's text, icon, group id, share text, invite counts and type, filled from JSON
 * under the SerializedName keys and passed between Android components as a Parcelable. The private
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so a new field
 * must take the same slot in both.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class GroupPopupData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("groupId") val groupId: String? = null,
    @SerializedName("ctaText") val ctaText: String? = null,
    @SerializedName("shareText") val shareText: String? = null,
    @SerializedName("invite") val invite: Int? = null,
    @SerializedName("targetInvites") val targetInvites: Int? = null,
    @SerializedName("type") val type: String? = null,
) : BaseModel() {
    /**
     * Each nullable int is read as a presence flag and then the value, and a flag of 0 yields null
     * without reading a value; invite=null, targetInvites=5 reads 0, 1, 5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString() // Read type
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(groupId)
        parcel.writeString(ctaText)
        parcel.writeString(shareText)

        // Parcel ints cannot be null, so null writes only 0 and a value writes 1 then the value;
        // invite=3 writes 1, 3.
        if (invite == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(invite)
        }

        if (targetInvites == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(targetInvites)
        }
        // type is written last because the constructor reads it last.
        parcel.writeString(type) // Write type
    }
    companion object CREATOR : Parcelable.Creator<GroupPopupData> {
        override fun createFromParcel(parcel: Parcel): GroupPopupData = GroupPopupData(parcel)
        override fun newArray(size: Int): Array<GroupPopupData?> = arrayOfNulls(size)
    }
}
