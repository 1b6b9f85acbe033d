/*
 * Describes a feed filter category with its icon, tap action and nested sub-categories, parsed by
 * Gson. getSelectedSubCategory fills in default selection and location-tab flags across the
 * sub-category list. Parcelling writes fields in constructor order, with an int flag before each
 * nullable object and a flag plus size before the sub-category list. The Creator reads them back
 * in exactly that order and recurses into FilterItem.CREATOR for nested items.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class FilterItem(

    @SerializedName("cat_id")
    val filterId: String,

    @SerializedName("cat_name")
    val filterName: String?,

    @SerializedName("cat_name_native")
    val filterNameNative: String?,

    @SerializedName("selected")
    var selected: Boolean = false,

    @SerializedName("icon")
    val icon: FilterIcon? = null,

    @SerializedName("tapAction")
    val tapAction: TapAction? = null,

    @SerializedName("ty")
    val ty: String? = "",

    @SerializedName("langCode")
    val langCode: String? = null,

    @SerializedName("subCategories")
    val subCategories: List<FilterItem>? = null,

    @SerializedName("isLocationTab")
    var isLocationTab: Boolean = false

) : BaseModel() {
    // Marks the first sub-category as selected / location tab when none of them is.
    fun getSelectedSubCategory(): List<FilterItem>? =
        subCategories?.let { categories ->
            val isSelectedCategoryAvailable = subCategories.any { it.selected }
            // The two flags are settled independently, so one item may keep selected while a
            // different item keeps isLocationTab.
            val isLocationTabAvailable = subCategories.any { it.isLocationTab }
            // Items are changed in place and the same objects are returned. For example, with
            // three items and none selected, item 0 becomes selected and items 1 and 2 become
            // unselected.
            subCategories.mapIndexed { index, filterItem ->
                filterItem.selected =
                    if (isSelectedCategoryAvailable) filterItem.selected else index == 0
                filterItem.isLocationTab =
                    if (isLocationTabAvailable) filterItem.isLocationTab else index == 0
                filterItem
            }

        }


    class Creator : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel) = FilterItem(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.run {
                // The flag written by writeToParcel decides whether an icon follows, and
                // FilterIcon.CREATOR then reads its two strings.
                if (readInt() == 0) null else FilterIcon.CREATOR.createFromParcel(this)
            },
            parcel.run {
                if (readInt() == 0) null else TapAction.CREATOR.createFromParcel(this)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.run {
                if (readInt() == 0) null else List(readInt()) { FilterItem.CREATOR.createFromParcel(this) }
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FilterItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(filterId)
        writeString(filterName)
        writeString(filterNameNative)
        writeInt(if (selected) 1 else 0)
        icon?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        tapAction?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(ty)
        writeString(langCode)
        subCategories?.let {
            writeInt(1)
            writeInt(it.size)
            // Each child is written inline with writeToParcel rather than writeParcelable, which
            // is why the Creator reads it through FilterItem.CREATOR directly, with no class
            // loader.
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: writeInt(0)
        writeInt(if (isLocationTab) 1 else 0)
    }
}
