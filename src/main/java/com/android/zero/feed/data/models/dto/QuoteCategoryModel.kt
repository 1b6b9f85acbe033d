/*
 * Holds a quote category's id, name, display name and icon url, mapped from JSON by Gson and
 * parcelled as four strings. writeToParcel and createFromParcel use the same order: id, name,
 * displayName, iconUrl. Swapping two lines in either method would silently put values into the
 * wrong fields, because all four are strings.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class QuoteCategoryModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = null
) : BaseModel() {
    /**
     * No presence flags are needed here, since writeString stores null itself and readString
     * returns it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(displayName)
        out.writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteCategoryModel> {
            override fun createFromParcel(parcel: Parcel) =
                QuoteCategoryModel(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    displayName = parcel.readString(),
                    iconUrl = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<QuoteCategoryModel>(size)
        }
    }
}
