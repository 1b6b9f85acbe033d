/*
 * Holds the data for one meeting item, read from JSON through the Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use
 * the same field order: id, type, a users flag with its size and entries, time, title, url, and a
 * cta flag with its data. Changing either side alone breaks every read of parcels written by the
 * other.
 */
package com.android.zero.call

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.TextData
import com.android.zero.feed.data.models.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MeetingItemDataConfig(
    @SerializedName(value = "id") override val id: String,
    @SerializedName(value = "ty") override val type: String,
    @SerializedName(value = "users") val users: ArrayList<User>?,
    @SerializedName(value = "time") val time: String,
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "url") val url: String? = null,
    @SerializedName(value = "cta") val cta: TextData? = null,
) : WidgetDataConfig() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        // A nullable list is written as a 0/1 presence flag; for users [a, b] the parcel gets 1,
        // then 2, then the fields of a and then of b.
        if (users == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(users.size)
            for (user in users) {
                user.writeToParcel(out, flags)
            }
        }
        out.writeString(time)
        out.writeString(title)
        out.writeString(url)
        // cta uses the same presence flag, so the reader knows whether TextData fields follow.
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetingItemDataConfig> =
            object : Parcelable.Creator<MeetingItemDataConfig> {
                override fun createFromParcel(parcel: Parcel): MeetingItemDataConfig =
                    MeetingItemDataConfig(
                        id = parcel.readString()!!,
                        type = parcel.readString()!!,
                        users = if (parcel.readInt() == 0) null else {
                            // Reads back exactly the size that was written, decoding each User in
                            // place through its own CREATOR and consuming the parcel in order.
                            val size = parcel.readInt()
                            val list = ArrayList<User>(size)
                            repeat(size) {
                                list.add(User.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        time = parcel.readString()!!,
                        title = parcel.readString()!!,
                        url = parcel.readString(),
                        cta = if (parcel.readInt() == 0) null else parcelableCreator<TextData>().createFromParcel(
                            parcel
                        )
                    )

                override fun newArray(size: Int): Array<MeetingItemDataConfig?> = arrayOfNulls(
                    size
                )
            }
    }
}
