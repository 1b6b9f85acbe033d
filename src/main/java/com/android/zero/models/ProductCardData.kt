package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.android.zero.customview.data.ShopCardDataConfig
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.ShuruButton
import com.google.gson.annotations.SerializedName

/**
 * One product of a product card. id is not in the payload: ProductCardDataConfig copies its own id
 * onto it. JSON keys match the property names.
 */
data class ProductCardData(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("displayPrice")
    val displayPrice: Double?,
    @SerializedName("mediaItems")
    val mediaItems: List<MediaItem>?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("button")
    val button: ShuruButton?,
    @SerializedName("displayLabel")
    val displayLabel: String?,
    @SerializedName("shopData")
    val shopData: ShopCardDataConfig?
) : BaseModel(), Parcelable {

    /**
     * Nullable numbers and objects are preceded by a 0/1 presence flag; the media list also
     * carries its size. The CREATOR reads the same order back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        if (price == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(price) }
        if (displayPrice == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(displayPrice) }
        if (mediaItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mediaItems.size)
            mediaItems.forEach { out.writeParcelable(it, flags) }
        }
        out.writeString(source)
        if (button == null) out.writeInt(0) else { out.writeInt(1); button.writeToParcel(out, flags) }
        out.writeString(displayLabel)
        if (shopData == null) out.writeInt(0) else { out.writeInt(1); shopData.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ProductCardData> {
        override fun createFromParcel(parcel: Parcel): ProductCardData = ProductCardData(
            id = parcel.readString(),
            name = parcel.readString(),
            description = parcel.readString(),
            price = if (parcel.readInt() == 0) null else parcel.readDouble(),
            displayPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
            mediaItems = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                parcel.readParcelable<MediaItem>(ProductCardData::class.java.classLoader)!!
            },
            source = parcel.readString(),
            button = if (parcel.readInt() == 0) null else ShuruButton.CREATOR.createFromParcel(parcel),
            displayLabel = parcel.readString(),
            shopData = if (parcel.readInt() == 0) null else ShopCardDataConfig.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ProductCardData?> = arrayOfNulls(size)
    }
}
