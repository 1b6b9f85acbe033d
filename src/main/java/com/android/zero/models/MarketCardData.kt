/*
 * Holds a market card's title, description, image, call-to-action text, deep link and bottom text,
 * filled by Gson from the matching JSON keys, and copies all six nullable strings through an
 * Android Parcel. writeToParcel and the CREATOR share one field order, so adding or moving a field
 * means changing both.
 */
package com.android.zero.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class MarketCardData(
 @SerializedName("title") val title : String ?,
 @SerializedName("description") val description :String ?,
 @SerializedName("image") val image :String ?,
 @SerializedName("ctaText") val ctaText :String ?,
 @SerializedName("deepLink") val deepLink :String ?,
 @SerializedName("bottomText") val bottomText : String ?
): com.android.zero.common.base.data.BaseModel() {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<MarketCardData> = object :
            android.os.Parcelable.Creator<MarketCardData> {
            // Reads the six strings by position in the order writeToParcel wrote them; a null
            // written for any field reads back as null.
            override fun createFromParcel(parcel: android.os.Parcel): MarketCardData {
                var `title` : String? = null
                `title` = parcel.readString()
                var `description` : String? = null
                `description` = parcel.readString()
                var `image` : String? = null
                `image` = parcel.readString()
                var `ctaText` : String? = null
                `ctaText` = parcel.readString()
                var `deepLink` : String? = null
                `deepLink` = parcel.readString()
                var `bottomText` : String? = null
                `bottomText` = parcel.readString()
                return MarketCardData(`title`,`description`,`image`,`ctaText`,`deepLink`,
                  `bottomText`)
            }

            override fun newArray(size: Int): Array<MarketCardData?> {
                return arrayOfNulls(
                  size
                )
            }
        }
    }

    /**
     * No presence flags are needed because writeString itself records null strings.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(image)
        out.writeString(ctaText)
        out.writeString(deepLink)
        out.writeString(bottomText)
    }
}
