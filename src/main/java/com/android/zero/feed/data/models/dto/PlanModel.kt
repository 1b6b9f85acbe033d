/*
 * Describes a plan with price, validity, category, selection state and features, mapped from JSON
 * by Gson and passed between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel must agree field by field: strings first, then each nullable field as a
 * presence flag and its value, then the selection flag. Features are nested through
 * PlanFeatureModel's own writer and CREATOR, so any change to that layout shifts every field read
 * after it here.
 */
package com.android.zero.feed.data.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.QuoteKind

data class PlanModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("validityInDays")
    var  validityInDays: Int ? = null,
    @SerializedName("category")
    var category: QuoteKind?,
    @SerializedName("features")
    var features: List<PlanFeatureModel>? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
) : BaseModel() {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // Copying the var into a local lets the compiler smart-cast it to non-null for writeInt.
        val price = price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        val validityInDays = validityInDays
        if (validityInDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validityInDays)
        }
        val category = category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, so both sides must
            // use the same QuoteKind constants.
            parcel.writeString(category.name)
        }
        val features = features
        if (features == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count precedes the items so the reader knows how many features to read; an empty
            // list writes flag 1 and count 0 and reads back as an empty list, not null.
            parcel.writeInt(features.size)
            for (feature in features) {
                feature.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<PlanModel> {
        override fun createFromParcel(parcel: Parcel): PlanModel {
            val id = parcel.readString()
            val name = parcel.readString()
            val description = parcel.readString()
            // The flag is read first: flag 1 followed by 250 yields 250, while flag 0 yields null
            // without consuming another int.
            val price = if (parcel.readInt() == 0) null else parcel.readInt()
            val validityInDays = if (parcel.readInt() == 0) null else parcel.readInt()
            val category = if (parcel.readInt() == 0) null else QuoteKind.valueOf(parcel.readString()!!)
            var features: ArrayList<PlanFeatureModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                features = ArrayList(size)
                repeat(size) {
                    features.add(PlanFeatureModel.CREATOR.createFromParcel(parcel))
                }
            }
            val isSelected = parcel.readInt() != 0
            return PlanModel(id, name, description, price, validityInDays, category, features, isSelected)
        }

        override fun newArray(size: Int): Array<PlanModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanModel> = Creator()
    }
}
