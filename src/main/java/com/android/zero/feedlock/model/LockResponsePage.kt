/*
 * Wraps one response's optional feed lock rules and post lock rules, named for JSON through Gson
 * and carried through Parcels. Each part is written as a 0 or 1 marker followed, on 1, by its own
 * parcel data, and createFromParcel reads them back in the same order.
 */
package com.android.zero.feedlock.model

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class LockResponsePage(
    @SerializedName("feed_lock_rules") val rules: FeedLockRules? = null,
    @SerializedName("post_lock_rules") val postLockRules: PostLockRules? = null,
) : BaseModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rules.writeToParcel(dest, flags)
        }
        if (postLockRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postLockRules.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LockResponsePage> {
        override fun createFromParcel(parcel: Parcel): LockResponsePage {
            // Each marker is read first; on 0 the nested reader is skipped, so none of that part's
            // data is consumed.
            return LockResponsePage(
                rules = if (parcel.readInt() == 0) null else {
                    FeedLockRules.createFromParcel(parcel)
                },
                postLockRules = if (parcel.readInt() == 0) null else {
                    PostLockRules.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<LockResponsePage?> = arrayOfNulls(size)
    }
}
