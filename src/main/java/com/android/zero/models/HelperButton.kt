/*
 * Carries a button's text, icon and background color strings and copies them through an Android
 * Parcel, with writeToParcel and the CREATOR handling the three fields in the same order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel

@StabilityInferred(parameters = 0)
data class HelperButton(
    val text: String?,
    val icon: String?,
    val bgColor: String?
) : BaseModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelperButton> = object : Parcelable.Creator<HelperButton> {
            // Reads text, icon and bgColor in the order they were written; any of them may come
            // back null.
            override fun createFromParcel(parcel: Parcel): HelperButton {
                var `text`: String? = null
                `text` = parcel.readString()
                var `icon`: String? = null
                `icon` = parcel.readString()
                var `bgColor`: String? = null
                `bgColor` = parcel.readString()
                return HelperButton(`text`, icon, bgColor)
            }

            // Returns a null-filled array of the requested size, as the Creator contract asks.
            override fun newArray(size: Int): Array<HelperButton?> {
                return arrayOfNulls(
                    size
                )
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(icon)
        out.writeString(bgColor)
    }
}
