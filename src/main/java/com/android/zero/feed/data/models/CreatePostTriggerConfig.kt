/*
 * Carries a create-post prompt for a feed widget: a title, a category id, optional action text and
 * an optional deep link, each named for Gson by its JSON key. It is parcelled so it can pass
 * between Android components. Six strings are written and then read back in one fixed order.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

/**
 * DataConfig class representing the create post trigger message Data config for widget.
 *
 */
data class CreatePostTriggerConfig(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("cat_id")
    val categoryId: String?,
    @SerializedName("actionText")
    val actionText: String? = null,
    @SerializedName("deepLink")
    val deepLink: String? = null
) : WidgetDataConfig() {

    override fun describeContents() = 0

    /**
     * This order is the contract with createFromParcel, so inserting or moving a field shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(categoryId)
        dest.writeString(actionText)
        dest.writeString(deepLink)
    }

    companion object {
        /**
         * Parcelable creator for [CreatePostTriggerConfig].
         * Required for Parcelable implementation.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePostTriggerConfig> = object :
            Parcelable.Creator<CreatePostTriggerConfig> {
            // Reads the six strings in write order. id and type pass through non-null assertions
            // because the constructor requires them, so a parcel holding null in either position
            // throws.
            override fun createFromParcel(source: Parcel): CreatePostTriggerConfig =
                CreatePostTriggerConfig(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int): Array<CreatePostTriggerConfig?> = arrayOfNulls(size)
        }
    }
}
