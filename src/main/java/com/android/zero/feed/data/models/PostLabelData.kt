/*
 * Holds label, label_sub and l_color as parsed from JSON. It flattens them into a Parcel as three
 * nullable strings and rebuilds them from one.
 */
package com.android.zero.feed.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PostLabelData(
    @SerializedName("label") val label: String?,
    @SerializedName("label_sub") val label_sub: String?,
    @SerializedName("l_color") val l_color: String?,
):BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(label_sub)
        out.writeString(l_color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostLabelData> = object : Parcelable.Creator<PostLabelData> {
            // Reads the values in the same order writeToParcel wrote them. Swapping any two reads
            // would silently move values between fields instead of failing.
            override fun createFromParcel(source: Parcel) = PostLabelData(
                label = source.readString(),
                label_sub = source.readString(),
                l_color = source.readString()
            )
            override fun newArray(size: Int): Array<PostLabelData?> = arrayOfNulls(size)
        }
    }
}
