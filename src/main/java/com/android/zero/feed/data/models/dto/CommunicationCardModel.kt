/*
 * Groups a communication card's background, asset, asset side and content into one JSON-mapped
 * model and parcels it as a tree. Each nested model is written inline by its own writeToParcel
 * behind a presence int and read back by that type's CREATOR. The outer code and the nested code
 * therefore share one stream position, and an error in any nested encoding misaligns every field
 * after it.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * assetOnLeft defaults to true, while the three nested parts default to null.
 */
data class CommunicationCardModel (
    @SerializedName("background")
    var background: CommunicationCardBackgroundModel? = null,
    @SerializedName("assetOnLeft")
    var assetOnLeft: Boolean? = true,
    @SerializedName("asset")
    var asset: CommunicationCardAssetModel? = null,
    @SerializedName("content")
    var content: CommunicationCardContentModel? = null
): BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for a missing background, or 1 followed by the background's own fields with no
        // length prefix, so the reader must consume exactly what this writer produced.
        if (background == null) { out.writeInt(0) } else { out.writeInt(1) ; background!!.writeToParcel(out, flags) }
        if (assetOnLeft == null) { out.writeInt(0) } else { out.writeInt(1) ; out.writeInt((if (assetOnLeft!!) 1 else 0)) }
        if (asset == null) { out.writeInt(0) } else { out.writeInt(1) ; asset!!.writeToParcel(out, flags) }
        if (content == null) { out.writeInt(0) } else { out.writeInt(1) ; content!!.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<CommunicationCardModel> {
        override fun newArray(size: Int): Array<CommunicationCardModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Checks each presence int before calling a nested CREATOR. For example, a default card
         * with only content set writes 0, then 1 and 1, then 0, then 1 and the content fields, and
         * decoding walks the same ints.
         */
        override fun createFromParcel(parcel: Parcel):
                CommunicationCardModel {
            return CommunicationCardModel(
                    background = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        CommunicationCardBackgroundModel.CREATOR.createFromParcel(parcel)
                    },
                    assetOnLeft = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    asset = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        CommunicationCardAssetModel.CREATOR.createFromParcel(parcel)
                    },
                    content = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        CommunicationCardContentModel.CREATOR.createFromParcel(parcel)
                    }
            )
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CommunicationCardModel> = Creator()
    }
}
