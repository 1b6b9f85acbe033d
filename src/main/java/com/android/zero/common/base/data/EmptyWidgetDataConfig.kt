/*
 * Parcelable placeholder widget config with type "empty" whose default id is its creation time in
 * milliseconds.
 */
package com.android.zero.common.base.data

import android.os.Parcel
import android.os.Parcelable

data class EmptyWidgetDataConfig(
    override val type: String = "empty",
    override val id: String? = System.currentTimeMillis().toString()
) : WidgetDataConfig() {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<EmptyWidgetDataConfig> {
        /**
         * Reads fields in the order writeToParcel writes them; a null type throws here, while a
         * null id is kept.
         */
        override fun createFromParcel(parcel: Parcel) =
            EmptyWidgetDataConfig(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<EmptyWidgetDataConfig>(size)
    }
}
