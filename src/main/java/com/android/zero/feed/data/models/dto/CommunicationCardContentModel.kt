/*
 * Holds the text, colours, alignment, highlight lists and action-button settings of a
 * communication card's content, mapped from JSON keys through Gson's @SerializedName, and flattens
 * them to and from an Android Parcel. A Parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order with the same encoding. CREATOR
 * exposes Creator as the static field Android looks up when unparcelling.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

import app.models.HorizontalAlignment

/**
 * Every field is nullable and has a default, so a card built with no arguments has black,
 * left-aligned text, a #CC1742 highlight colour, empty highlight and bold lists, no logo and no
 * button.
 */
data class CommunicationCardContentModel (
        @SerializedName("showLogo")
        var showLogo: Boolean? = false,
        @SerializedName("text")
        var text: String? = "",
        @SerializedName("textColor")
        var textColor: String? = "#000000",
        @SerializedName("textAlign")
        var textAlign: HorizontalAlignment? = HorizontalAlignment.LEFT,
        @SerializedName("highlightText")
        var highlightText: List<String>? = emptyList(),
        @SerializedName("highlightColor")
        var highlightColor: String? = "#CC1742",
        @SerializedName("boldText")
        var boldText: List<String>? = emptyList(),
        @SerializedName("showActionButton")
        var showActionButton: Boolean? = false,
        @SerializedName("actionButtonText")
        var actionButtonText: String? = null,
        @SerializedName("actionButtonTextColor")
        var actionButtonTextColor: String? = "",
        @SerializedName("actionButtonBgColor")
        var actionButtonBgColor: String? = "",
        @SerializedName("actionButtonUrl")
        var actionButtonUrl: String? = null
): BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a presence flag and then the value: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0. The reader reads the second int only when the flag is not 0.
        if (showLogo == null) { out.writeInt(0) } else { out.writeInt(1) ; out.writeInt((if (showLogo!!) 1 else 0)) }
        out.writeString(text)
        out.writeString(textColor)
        // Stores the constant's name, and the reader rebuilds it with HorizontalAlignment.valueOf,
        // so renaming a constant makes previously parcelled data throw on read.
        if (textAlign == null) { out.writeInt(0) } else { out.writeInt(1) ; out.writeString(textAlign!!.name) }
        // writeStringList and createStringArrayList record the list size themselves, including for
        // a null list, so no extra flag is needed here.
        out.writeStringList(highlightText)
        out.writeString(highlightColor)
        out.writeStringList(boldText)
        if (showActionButton == null) { out.writeInt(0) } else { out.writeInt(1) ; out.writeInt((if (showActionButton!!) 1 else 0)) }
        out.writeString(actionButtonText)
        out.writeString(actionButtonTextColor)
        out.writeString(actionButtonBgColor)
        out.writeString(actionButtonUrl)
    }

    class Creator : Parcelable.Creator<CommunicationCardContentModel> {
        override fun newArray(size: Int): Array<CommunicationCardContentModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in exactly the order writeToParcel wrote, and changing one side alone shifts every
         * later read onto the wrong value.
         */
        override fun createFromParcel(parcel: Parcel):
                CommunicationCardContentModel {
            return CommunicationCardContentModel(
                    showLogo = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    text = parcel.readString(),
                    textColor = parcel.readString(),
                    textAlign = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        HorizontalAlignment.valueOf(parcel.readString()!!)
                    },
                    highlightText = parcel.createStringArrayList(),
                    highlightColor = parcel.readString(),
                    boldText = parcel.createStringArrayList(),
                    showActionButton = if (
                            (parcel.readInt() == 0)) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    actionButtonText = parcel.readString(),
                    actionButtonTextColor = parcel.readString(),
                    actionButtonBgColor = parcel.readString(),
                    actionButtonUrl = parcel.readString()
            )
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CommunicationCardContentModel> = Creator()
    }
}
