/*
 * Carries a comment-card widget's id, type and optional MediaPostData, which Gson fills from the
 * keys id, ty and data, and moves it through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: id, type, a presence flag, then the post's
 * own fields.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.MediaPostData
import com.google.gson.annotations.SerializedName

data class CommentCardDataConfig(
    @SerializedName("id") override val id: String?,
    @SerializedName("ty") override val type: String,
    @SerializedName("data") val data: MediaPostData?
) : WidgetDataConfig(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // A 0 flag means no post follows and a 1 means MediaPostData's fields follow. The reader
        // checks the same int before it reads any of them.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentCardDataConfig> {
        override fun createFromParcel(parcel: Parcel): CommentCardDataConfig {
            // type is non-null, so a null string in that slot makes the !! throw
            // NullPointerException.
            return CommentCardDataConfig(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else MediaPostData.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<CommentCardDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
