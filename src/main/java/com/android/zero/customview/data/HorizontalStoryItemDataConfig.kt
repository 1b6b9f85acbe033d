/*
 * Writes a story item config to a Parcel as id, type, a 0/1 presence flag and then the media post
 * data. CREATOR reads these back in the same sequence, so any change to one side must be matched
 * on the other.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.MediaPostData
import com.google.gson.annotations.SerializedName

class HorizontalStoryItemDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: MediaPostData?,
) : WidgetDataConfig() {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(type)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HorizontalStoryItemDataConfig> {
            // A 0 flag yields null data and nothing more is read; a type that was written as null
            // throws on read because of the !!.
            override fun createFromParcel(parcel: Parcel): HorizontalStoryItemDataConfig = HorizontalStoryItemDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MediaPostData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<out HorizontalStoryItemDataConfig?> = arrayOfNulls(size)
        }
    }
}
