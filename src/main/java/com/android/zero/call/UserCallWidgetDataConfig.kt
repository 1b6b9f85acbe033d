/*
 * Holds the settings for one user call card, read from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step. Both handle the same thirteen fields in one fixed order, and each nullable nested
 * object is preceded by an int flag.
 */
package com.android.zero.call

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.TextData
import com.android.zero.feed.data.models.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UserCallWidgetDataConfig(
    @SerializedName("id")
    override val id: String,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("data")
    val user: User?,
    @SerializedName("actionText")
    val actionText: TextData? = null,
    @SerializedName("tag")
    val tag: TextData? = null,
    @SerializedName("btText")
    val btText: TextData? = null,
    @SerializedName("displayName")
    val displayText: String? = null,
    @SerializedName("displayDes")
    val displayDes: String? = null,
    @SerializedName("url")
    val url: String,
    @SerializedName("btImage")
    var btImage: String? = null,
    @SerializedName("colorCode")
    val colorCode: String? = null,
    @SerializedName("grid")
    val grid: Boolean = false,
    @SerializedName("lightBgColor")
    val lightBgColor: String? = null
) :WidgetDataConfig(), Parcelable {
    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. A flag
     * of 0 means the nested object was null and no data follows for it. id, type and url are
     * forced non-null with !!, so a parcel holding null there throws. Changing the order in only
     * one of the two methods shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<TextData>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<TextData>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<TextData>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable nested object goes out either as a 1 followed by its own fields or as a lone
     * 0, so a null tag adds just one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        if (actionText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionText.writeToParcel(parcel, flags)
        }
        if (tag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tag.writeToParcel(parcel, flags)
        }
        if (btText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            btText.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayText)
        parcel.writeString(displayDes)
        parcel.writeString(url)
        parcel.writeString(btImage)
        parcel.writeString(colorCode)
        // grid is stored as 1 or 0, and the constructor reads any nonzero int back as true.
        parcel.writeInt(if (grid) 1 else 0)
        parcel.writeString(lightBgColor)
    }

    /**
     * The companion is named CREATOR so the Android Parcelable machinery can find it. newArray
     * returns an array of nulls that is filled in later.
     */
    companion object CREATOR : Parcelable.Creator<UserCallWidgetDataConfig> {
        override fun createFromParcel(parcel: Parcel): UserCallWidgetDataConfig {
            return UserCallWidgetDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<UserCallWidgetDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
