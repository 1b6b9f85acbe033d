/*
 * Pairs a card type with optional group data and parcels both. writeToParcel writes the enum's
 * name, then a presence flag and, only if the flag is 1, the group data. CREATOR reads them back
 * in that order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.community.data.model.GroupData
import com.google.gson.annotations.SerializedName

import l0.CardType

data class ComposeGenericCardData(
    @SerializedName("cardType")
    val cardType: CardType,
    @SerializedName("groupData")
    val groupData: GroupData? = null
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is stored so that CardType.valueOf can restore it; valueOf throws if the name
        // matches no constant.
        parcel.writeString(cardType.name)
        // Presence flag precedes the optional group data
        if (groupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ComposeGenericCardData> {
        override fun createFromParcel(parcel: Parcel): ComposeGenericCardData {
            return ComposeGenericCardData(
                CardType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else GroupData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ComposeGenericCardData?> {
            return arrayOfNulls(size)
        }
    }
}
