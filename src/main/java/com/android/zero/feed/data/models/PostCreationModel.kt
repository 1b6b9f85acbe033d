/*
 * Carries one post-creation option (icon, name, type, intent) from Gson JSON and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the four fields in the
 * same order, because a Parcel is read back by position and not by name.
 */
package com.android.zero.feed.data.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PostCreationModel(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String?,
    @SerializedName("ty") val type: PostType,
    @SerializedName("intent") val intent: String?,
) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(name)
        // The enum is stored by its constant name. On the read side, PostType.valueOf needs a
        // non-null string that matches a constant exactly, or it throws.
        out.writeString(type.name)
        out.writeString(intent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCreationModel> = object : Parcelable.Creator<PostCreationModel> {
            override fun createFromParcel(source: Parcel) = PostCreationModel(
                icon = source.readString(),
                name = source.readString(),
                type = PostType.valueOf(source.readString()!!),
                intent = source.readString()
            )

            override fun newArray(size: Int): Array<PostCreationModel?> = arrayOfNulls(size)
        }
    }
}
