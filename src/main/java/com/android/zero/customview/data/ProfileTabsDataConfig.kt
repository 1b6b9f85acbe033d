/*
 * Describes a profile tab widget: widget id, owning user id, type and a nullable list of nullable
 * tabs, parsed by Gson and passed as a Parcelable. writeToParcel and the Parcel constructor share
 * one layout, with the strings id, userId and type first, then the tab list; a change to one must
 * be mirrored in the other.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.models.ProfileTabs
import com.google.gson.annotations.SerializedName

data class ProfileTabsDataConfig(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("ty")
    override val type: String,
    @SerializedName("tabs")
    val tabs: List<ProfileTabs?>?
): WidgetDataConfig(), Parcelable {
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        userId = parcel.readString(),
        type = parcel.readString()!!,
        // presence flag, then size, then a presence flag before each tab
        tabs = parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            // For tabs [A, null] the parcel holds 1, 2, 1, A's fields, 0, so size is 2 and the
            // loop rebuilds A and then a null entry.
            val list = ArrayList<ProfileTabs?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() == 0) null else ProfileTabs.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(type)
        // A null list writes only the 0 flag, which keeps it distinct from an empty list, written
        // as 1 and then size 0.
        if (tabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabs.size)
            for (tab in tabs) {
                if (tab == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    tab.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileTabsDataConfig> {
        override fun createFromParcel(parcel: Parcel): ProfileTabsDataConfig {
            return ProfileTabsDataConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProfileTabsDataConfig?> {
            return arrayOfNulls(size)
        }
    }
}
