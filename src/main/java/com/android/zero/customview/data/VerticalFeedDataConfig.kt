/*
 * Describes a vertical feed widget: optional header text and deep link, a next-page url, and an
 * initial list of child widget configs. writeToParcel writes the scalar fields, then the list
 * size, then each child through writeParcelable, then seeAllText. createFromParcel reads the same
 * sequence, restoring each child with readParcelable so that every subtype's own CREATOR is used.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

import java.util.UUID

data class VerticalFeedDataConfig(
    @SerializedName("id")
    override val id: String? = UUID.randomUUID().toString(),
    @SerializedName("ty")
    override val type: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("deep_link")
    val deeplink: String?,
    @SerializedName("nextUrl")
    val nextUrl: String?,
    @SerializedName("initialList")
    var initialList: List<WidgetDataConfig> = ArrayList(),
    @SerializedName("seeAllText")
    var seeAllText: String? = null
) : WidgetDataConfig() {



    /**
     * The header shows when any of title, deeplink or seeAllText has text. For example, a null
     * title, an empty deeplink and seeAllText "See all" gives true. nextUrl plays no part.
     */
    fun showHeader(): Boolean = !title.isNullOrEmpty() || !deeplink.isNullOrEmpty() || !seeAllText.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerticalFeedDataConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VerticalFeedDataConfig {
            return VerticalFeedDataConfig(
                id = parcel.readString(),
                type = parcel.readString()!!,
                title = parcel.readString(),
                deeplink = parcel.readString(),
                nextUrl = parcel.readString(),
                initialList =
                    mutableListOf<WidgetDataConfig?>().apply {
                        // The count written ahead of the children fixes how many readParcelable
                        // calls to make. This class's loader resolves each child's concrete class.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcel.readParcelable(VerticalFeedDataConfig::class.java.classLoader))
                        }
                    } as List<WidgetDataConfig>,
                seeAllText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerticalFeedDataConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerticalFeedDataConfig> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(deeplink)
        parcel.writeString(nextUrl)
        // Writing the size first tells the reader where the list ends and seeAllText begins.
        // writeParcelable stores each child's class name with its data, so mixed widget subtypes
        // come back as the same types.
        parcel.writeInt(initialList.size)
        initialList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(seeAllText)
    }
}
