/*
 * Groups the nullable texts shown in a bottom sheet and parcels them as eight strings in
 * declaration order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel

data class BottomSheetTextData(
    val creatorTitle: String?,
    val creatorSubTitle: String?,
    val postDescription: String?,
    val location: String?,
    val memberCount: String?,
    val viewCount: String?,
    val ctaText: String?,
    val otherPostCta: String?
) : BaseModel() {

    /**
     * Parcel fields carry no names, so this write order must match the constructor argument order
     * in createFromParcel; reordering either side silently swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(creatorTitle)
        out.writeString(creatorSubTitle)
        out.writeString(postDescription)
        out.writeString(location)
        out.writeString(memberCount)
        out.writeString(viewCount)
        out.writeString(ctaText)
        out.writeString(otherPostCta)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetTextData> =
            object : Parcelable.Creator<BottomSheetTextData> {
                override fun createFromParcel(parcel: Parcel): BottomSheetTextData {
                    // Reads the eight strings by position; a null written by writeString reads
                    // back as null, so every field stays nullable.
                    return BottomSheetTextData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BottomSheetTextData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
