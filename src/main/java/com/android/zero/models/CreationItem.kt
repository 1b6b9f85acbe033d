/*
 * Describes one creation entry: a name, deep links, a thumbnail, an optional CreationItemType and
 * optional bottom-sheet text. Gson builds it from JSON using the SerializedName keys, and it
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in lockstep. Each nullable nested value is written as a 0/1 presence flag, and the value
 * follows only when the flag is 1.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CreationItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("deepLink")
    val deepLink: String?,
    @SerializedName("othersPostDeepLink")
    val othersPostDeepLink: String?,
    @SerializedName("showMiddleUi")
    val showMiddleUi: Boolean,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("itemType")
    val itemType: CreationItemType?,
    @SerializedName("bottomSheetTextData")
    val bottomSheetTextData:BottomSheetTextData?
): BaseModel(),Parcelable {
    /**
     * For example, itemType STATUS arrives as 1 and then the string "STATUS", which valueOf maps
     * back to the constant. A 0 means null, and no string follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else CreationItemType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) {
            BottomSheetTextData.CREATOR.createFromParcel(parcel)
        }else{
            null
        }

    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(deepLink)
        parcel.writeString(othersPostDeepLink)
        parcel.writeInt(if(showMiddleUi) 1 else 0)
        parcel.writeString(thumbnail)
        if(itemType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The enum travels by name. valueOf on the reading side throws on any name that is not
            // in CreationItemType.
            parcel.writeString(itemType.name)
        }
        if(bottomSheetTextData == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            bottomSheetTextData.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreationItem> {
            override fun createFromParcel(parcel: Parcel): CreationItem {
                return CreationItem(parcel)
            }

            override fun newArray(size: Int): Array<CreationItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
