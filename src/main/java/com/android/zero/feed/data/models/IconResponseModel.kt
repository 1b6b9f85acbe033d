/*
 * Holds an icon's numeric id and its URL; Gson reads it from JSON, and it is passed between
 * components as a Parcelable.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class IconResponseModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("url") val url: String?
) : BaseModel(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A leading flag marks whether the id is present
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<IconResponseModel> {
        /**
         * The flag is read first: 0 gives a null id, and any other value means the next int is the
         * id. The URL comes last, matching the order of writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): IconResponseModel =
            IconResponseModel(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<IconResponseModel?> = arrayOfNulls(size)
    }
}
