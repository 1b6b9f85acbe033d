/*
 * Describes one preview item from JSON: image URL, video flag, optional Category and post id. It
 * moves the item through a Parcel in field order. The nested Category is written by its own
 * writeToParcel and read back by Category.CREATOR, guarded by a presence flag.
 */
package com.android.zero.feed.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.creation.models.CategoriesListResponse.Category
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PreviewItemModel(
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("is_video") val isVideo: Boolean = false,
    @SerializedName("category") val category: Category?,
    @SerializedName("postId") val postId: String?,
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        // The Boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        out.writeInt(if (isVideo) 1 else 0)
        // The 0/1 marker tells the reader whether Category data follows. When category is null
        // only 0 is written, and postId comes straight after it.
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        out.writeString(postId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewItemModel> = object : Parcelable.Creator<PreviewItemModel> {
            override fun createFromParcel(source: Parcel) = PreviewItemModel(
                imageUrl = source.readString(),
                isVideo = source.readInt() != 0,
                category = if (source.readInt() == 0) null else Category.CREATOR.createFromParcel(source),
                postId = source.readString()
            )
            override fun newArray(size: Int): Array<PreviewItemModel?> = arrayOfNulls(size)
        }
    }
}
