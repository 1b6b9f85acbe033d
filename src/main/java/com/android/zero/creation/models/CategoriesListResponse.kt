/*
 * Holds a list of categories, each with an id and a name that can be written to and rebuilt from
 * an Android Parcel.
 */
package com.android.zero.creation.models

import android.os.Parcel
import android.os.Parcelable

data class CategoriesListResponse(
    val categories: List<Category>
) {
    data class Category(
        val id: String,
        val name: String
    ) : Parcelable {
        // A post carries its category (MediaPostData), so it travels in the post's parcel.
        override fun describeContents(): Int = 0

        /**
         * Writes id and then name, and createFromParcel reads them back in that same order, so
         * both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category =
                Category(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
