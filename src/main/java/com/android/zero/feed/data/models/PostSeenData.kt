/*
 * Carries a nullable list of User plus a next string, filled from JSON or from a Parcel.
 * writeToParcel writes the list as a nested block, and createFromParcel rebuilds it element by
 * element. Each element is handed to User's own parcel code, so this class owns only the framing
 * around them.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PostSeenData(
    @SerializedName("users")  val users: List<User>?,
    val next: String? = null,
    ) : BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag, then the count, then each user
        if (users == null) {
            // Example: with users null, the Parcel gets 0 and then next. With an empty list it
            // gets 1, 0 and then next, so null and empty stay distinct after a round trip.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(users.size)
            for (user in users) {
                user.writeToParcel(out, flags)
            }
        }
        out.writeString(next)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSeenData> = object : Parcelable.Creator<PostSeenData> {
            override fun createFromParcel(source: Parcel): PostSeenData {
                val users: ArrayList<User>?
                if (source.readInt() == 0) {
                    users = null
                } else {
                    val count = source.readInt()
                    users = ArrayList(count)
                    for (index in 0 until count) {
                        // User.CREATOR must consume exactly what user.writeToParcel wrote. Only
                        // then does the loop end with next at the current read position.
                        users.add(User.CREATOR.createFromParcel(source))
                    }
                }
                return PostSeenData(
                    users = users,
                    next = source.readString()
                )
            }
            override fun newArray(size: Int): Array<PostSeenData?> = arrayOfNulls(size)
        }
    }
}
