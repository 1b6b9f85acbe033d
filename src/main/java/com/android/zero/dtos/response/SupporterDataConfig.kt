/*
 * Holds the data for a supporter entry in a widget: name, image URL, message, id, type, an
 * optional deep link and a user type stored as an enum name. It is filled by Gson and sent through
 * a Parcel as seven strings, which are written and read in one fixed order.
 */
package com.android.zero.dtos.response

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.google.gson.annotations.SerializedName

data class SupporterDataConfig(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "imageUrl")
    val imageUrl: String?,
    @SerializedName(value = "msg")
    val msg: String?,
    @SerializedName("id")
    override val id: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("deepLink")
    val deepLink: String? = null,
    @SerializedName("userType")
    var userType: String = UserType.OTHER.name
) : WidgetDataConfig() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupporterDataConfig> =
            object : Parcelable.Creator<SupporterDataConfig> {
                override fun createFromParcel(source: Parcel): SupporterDataConfig {
                    return SupporterDataConfig(source)
                }

                override fun newArray(size: Int): Array<SupporterDataConfig?> {
                    return arrayOfNulls(size)

                }
            }
    }

    /**
     * The seven strings are read in the order writeToParcel wrote them. The type and userType
     * properties are non-null, so a null read for either of them throws a NullPointerException at
     * the !!.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()!!,
        `in`.readString(),
        `in`.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Every field is written as a string, with no presence flags, because Parcel.writeString
     * accepts null directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.imageUrl)
        dest.writeString(this.msg)
        dest.writeString(this.id)
        dest.writeString(this.type)
        dest.writeString(this.deepLink)
        dest.writeString(this.userType)
    }
}
