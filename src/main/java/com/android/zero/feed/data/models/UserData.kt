/*
 * Holds a user profile that Gson fills from JSON under the snake_case keys below, and turns it
 * into an Android Parcel and back so it can pass between components. writeToParcel and CREATOR
 * handle the same fields in the same order, with an int flag telling whether a location follows.
 * getLoginUserData builds a partial instance from the stored login preferences.
 */
package com.android.zero.feed.data.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.WordUtils
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("location")
    var location: GeocoderDataSet? = null,
    @SerializedName("profession")
    var profession: String? = null
) : BaseModel() {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString
     * and is never written to the Parcel; an instance rebuilt by CREATOR always has it null.
     */
    var bitmap: Bitmap? = null

    // Capitalized first letters of at most the first two space-separated name parts
    fun getInitials(): String {
        var initials = ""
        if (!TextUtils.isEmpty(name)) {
            // Splits on each single space, so a run of spaces leaves empty parts that are skipped
            // but still use up an index: "ann  lee" gives ["ann", "", "lee"] and the result is
            // only "A".
            val nameArray = name?.split(" ".toRegex())?.toTypedArray()
            if (nameArray != null) {
                for (k in nameArray.indices) {
                    if (nameArray[k].isNotEmpty()) {
                        initials += WordUtils.capitalize(nameArray[k][0].toString())
                    }
                    // Stops after index 1 whether or not that part added a letter, so "Mary Jane
                    // Doe" gives "MJ".
                    if (k == 1) {
                        break
                    }
                }

            }
        }
        return initials
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(userId)
        out.writeString(bio)
        // Writes 1 before a present location and 0 when it is absent; createFromParcel reads this
        // flag to decide whether to decode a GeocoderDataSet.
        location?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(profession)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> =
            object : Parcelable.Creator<UserData> {
                override fun createFromParcel(parcel: Parcel): UserData {
                    return UserData(
                        imageUrl = parcel.readString(),
                        name = parcel.readString(),
                        userId = parcel.readString(),
                        bio = parcel.readString(),
                        location = if (parcel.readInt() == 0) null else GeocoderDataSet.CREATOR.createFromParcel(
                            parcel
                        ),
                        profession = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<UserData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Only the image URL and name come from UserPrefs, so userId, bio, location and profession
         * stay null.
         */
        fun getLoginUserData(): UserData {
            return UserData(
                UserPrefs.getUserImageUrl(ApplicationContext.context),
                UserPrefs.getUserName(ApplicationContext.context)
            )
        }
    }
}
