/*
 * Holds a card with a title, description, optional list of product items and an optional
 * call-to-action button, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. The private Parcel constructor and writeToParcel must handle the
 * fields in the same order. Nullable members are preceded by an int flag, so a reader can tell a
 * missing value from a present one.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.ShuruButton
import com.google.gson.annotations.SerializedName

data class MultiProductsCard(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("items")
    val items: List<MultiProductItem>?,
    @SerializedName("cta")
    val button: ShuruButton?,
) : BaseModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiProductsCard> =
            object : Parcelable.Creator<MultiProductsCard> {
                override fun createFromParcel(source: Parcel) = MultiProductsCard(source)
                override fun newArray(size: Int): Array<MultiProductsCard?> = arrayOfNulls(size)
            }

        // A leading 0 marks a null list; otherwise the size follows, then each item.
        private fun readItems(source: Parcel): List<MultiProductItem>? {
            if (source.readInt() == 0) {
                return null
            }
            val size = source.readInt()
            val list = ArrayList<MultiProductItem>(size)
            var index = 0
            // This loop reads exactly the written count. A flag of 1 followed by a size of 0
            // therefore comes back as an empty list rather than null.
            while (index != size) {
                list.add(MultiProductItem.CREATOR.createFromParcel(source))
                index++
            }
            return list
        }
    }

    /**
     * The order of the reads mirrors writeToParcel: title, description, the items block, then a
     * flag int and the button only when that flag is nonzero. Changing the order on either side
     * corrupts every field after the change.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        readItems(`in`),
        if (`in`.readInt() != 0) ShuruButton.CREATOR.createFromParcel(`in`) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // For a list of two items this writes 1, then 2, then each item's own fields, which is the
        // layout readItems expects.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
        // This uses the same convention as the items: 0 means null, and 1 is followed by the
        // button's own parcel data.
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
    }
}
