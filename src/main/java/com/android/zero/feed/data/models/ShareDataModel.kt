/*
 * Bundles seven nullable share texts read from snake_case JSON keys, such as story_text for
 * storyText and in_app_msg_share for welbeViaShare, and copies them through a Parcel.
 * writeToParcel and createFromParcel both walk the fields in declaration order. Each readString's
 * constructor position must therefore match the write that produced it.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ShareDataModel(
    @SerializedName("story_text")
    val storyText :String?,
    @SerializedName("profile_text")
    val profileText :String?,
    @SerializedName("app_text")
    val appText :String?,
    @SerializedName("my_link_text")
    val myLinkText :String?,
    @SerializedName("in_app_msg_share")
    val welbeViaShare :String?,
    @SerializedName("connect_text")
    val connectText :String?,
    @SerializedName("certificate_text")
    val certificateText :String?,
):BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(storyText)
            writeString(profileText)
            writeString(appText)
            writeString(myLinkText)
            writeString(welbeViaShare)
            writeString(connectText)
            writeString(certificateText)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareDataModel> {
        override fun createFromParcel(parcel: Parcel): ShareDataModel {
            // Every field is a String, so swapping two reads would fail neither at compile time
            // nor at runtime. The values would silently land in the wrong properties.
            return ShareDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
