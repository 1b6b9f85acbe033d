/*
 * Describes a promotion item whose fields Gson maps from JSON, and flattens it to a Parcel so it
 * can pass between Android components. writeToParcel and CREATOR.createFromParcel must stay mirror
 * images. Fields go in the same order, and each nullable object or enum is preceded by an int
 * flag, 0 for null and 1 for present.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.BannerAdType

@StabilityInferred(parameters = 0)
data class PromotionDto(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("promotionItemId")
    var promotionItemId: String? = null,
    @SerializedName("banner")
    var banner: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("promotionRedirection")
    var promotionRedirection: PromotionRedirection? = null,
    @SerializedName("ty")
    var ty: BannerAdType? = null,
    @SerializedName("callback")
    var callback: String? = null
) : BaseModel() {
    /**
     * Fields are written in a fixed order. Plain strings need no flag because writeString records
     * null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(promotionItemId)
        out.writeString(banner)
        out.writeString(title)
        out.writeString(description)
        // The nested redirection is written inline through its own writeToParcel rather than
        // writeParcelable, so no class name is stored. The reader must call
        // PromotionRedirection.CREATOR right after reading the flag.
        if (promotionRedirection == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promotionRedirection!!.writeToParcel(out, flags)
        }

        // The enum is stored by its constant name, so the reader's valueOf works only while both
        // sides share the same BannerAdType constants.
        if (ty == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ty?.let { out.writeString(it.name) }
        }
        out.writeString(callback)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionDto> {
            // Reads values in exactly the write order. For example, a flag of 1 before ty means
            // the next string is a constant name, and valueOf throws IllegalArgumentException if
            // it matches no BannerAdType constant.
            override fun createFromParcel(parcel: Parcel) =
                PromotionDto(
                    id = parcel.readString(),
                    promotionItemId = parcel.readString(),
                    banner = parcel.readString(),
                    title = parcel.readString(),
                    description = parcel.readString(),
                    promotionRedirection =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.let {
                                PromotionRedirection.CREATOR.createFromParcel(it)
                            }
                        },
                    ty =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            BannerAdType.valueOf(parcel.readString()!!)
                        },
                    callback = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<PromotionDto>(size)
        }
    }
}
