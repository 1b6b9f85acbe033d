/*
 * Parcels a card made of strings and three nullable flags, and rebuilds it through Creator,
 * reading the fields in the same order the constructor takes them. Strings go through writeString,
 * which can carry null by itself, while each Boolean? needs the helper's extra flag.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class YoutubeCardModel(
    @SerializedName("ytId")
    val ytId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("shareText")
    val shareText: String?,
    @SerializedName("isLive")
    val isLive: Boolean?,
    @SerializedName("deepLink")
    val deepLink: String?,
    @SerializedName("shareEnabled")
    val shareEnabled: Boolean?,
    @SerializedName("ctaText")
    val ctaText: String?,
    @SerializedName("shareIcon")
    val shareIcon: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("showAsMarquee")
    val showAsMarquee: Boolean?
) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.ytId)
        parcel.writeString(this.title)
        parcel.writeString(this.shareText)
        // Each nullable Boolean takes one int when null and two when present, so later fields sit
        // at shifting offsets. isLive = true writes 1, 1; false writes 1, 0; null writes 0.
        writeNullableBoolean(parcel, this.isLive)
        parcel.writeString(this.deepLink)
        writeNullableBoolean(parcel, this.shareEnabled)
        parcel.writeString(this.ctaText)
        parcel.writeString(this.shareIcon)
        parcel.writeString(this.thumbnail)
        writeNullableBoolean(parcel, this.showAsMarquee)
    }

    // Writes a presence flag (0 for null, 1 for present) followed by the value as 0 or 1
    private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<YoutubeCardModel> {
        /**
         * Each Boolean is read as a flag and then, only when the flag is nonzero, as a second int
         * where any nonzero value means true. Reading the second int unconditionally would shift
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel) = YoutubeCardModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<YoutubeCardModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeCardModel> = Creator()
    }
}
