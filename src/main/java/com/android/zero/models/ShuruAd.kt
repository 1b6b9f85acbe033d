/*
 * Models an ad's icon, advertiser, button label, headline, body, image, deep link and optional
 * star rating, all nullable with null defaults, mapped by Gson and parcelable. Seven strings go
 * into the Parcel in declaration order, then the rating travels behind an int presence flag.
 * Creator reads them back in that same sequence.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ShuruAd(
    @SerializedName("adIcon")
    val adIcon: String? = null,
    @SerializedName("advertiser")
    val advertiser: String? = null,
    @SerializedName("actionButton")
    val actionButton: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("adBody")
    val adBody: String? = null,
    @SerializedName("adImage")
    val adImage: String? = null,
    @SerializedName("deepLink")
    val deepLink: String? = null,
    @SerializedName("stars")
    val stars: Float? = null,
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.adIcon)
        out.writeString(this.advertiser)
        out.writeString(this.actionButton)
        out.writeString(this.headline)
        out.writeString(this.adBody)
        out.writeString(this.adImage)
        out.writeString(this.deepLink)
        // A leading int flags whether the optional rating follows
        if (this.stars == null) out.writeInt(0) else out.writeInt(1).also {
            out.writeFloat(this.stars)
        }
    }

    class Creator : Parcelable.Creator<ShuruAd> {
        override fun createFromParcel(parcel: Parcel): ShuruAd {
            // The flag decides whether a float is read. For stars = 4.5 the write side puts 1 then
            // 4.5, and 4.5 reads back. For null only 0 is written, so no float is read and stars
            // stays null.
            return ShuruAd(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt().let { if (it == 0) null else parcel.readFloat() }
            )
        }

        override fun newArray(size: Int): Array<ShuruAd?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShuruAd> = Creator()
    }
}
