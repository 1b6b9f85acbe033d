/*
 * Holds the two labels of a collapsible button, read from JSON under Gson's SerializedName keys
 * and passed between components in a Parcel. writeToParcel writes expandedText and then
 * collapseText, and CREATOR reads them back in that same order, so the two must change together.
 */
package com.android.zero.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class CollapsableButton(
    @SerializedName("expandedText")
    val expandedText: String?,
    @SerializedName("collapseText")
    val collapseText: String?
): BaseModel() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollapsableButton> {
            override fun createFromParcel(parcel: Parcel) =
                CollapsableButton(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<CollapsableButton?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expandedText)
        dest.writeString(collapseText)
    }
}
