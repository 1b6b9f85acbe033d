/*
 * Holds low, mid and high variants of a media link plus watermark and CDN URLs; Gson reads it, and
 * it is passed as a Parcelable with its five strings in constructor order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class LinkData(
    @SerializedName("low") val low: String? = null,
    @SerializedName("mid") val mid: String? = null,
    @SerializedName("high") val high: String? = null,
    @SerializedName("watermark") val waterMarkUrl: String? = null,
    @SerializedName("cdnUrl") val cdnUrl: String? = null
) : BaseModel(), Parcelable {

    // Prefers the mid link, then high, then low
    val url get() = if (!mid.isNullOrEmpty()) mid else if (!high.isNullOrEmpty()) high else low

    /**
     * The strings go out in constructor order, and createFromParcel relies on that order because
     * it passes them positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(low)
            writeString(mid)
            writeString(high)
            writeString(waterMarkUrl)
            writeString(cdnUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<LinkData> {
        /**
         * Values are passed to the constructor by position, so changing the order on either side
         * would swap fields; for example, low would get the mid value.
         */
        override fun createFromParcel(parcel: Parcel): LinkData = LinkData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<LinkData?> = arrayOfNulls<LinkData?>(size)
    }
}
