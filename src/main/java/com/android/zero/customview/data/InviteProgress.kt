/*
 * Carries invite counts, a milestone list and a gift link, and writes them to a Parcel in a fixed
 * order that createFromParcel reads back field by field. Both counts and the list are preceded by
 * a 0/1 presence flag. Each Milestone writes its own section inline after the list size, and
 * giftDeepLink is the last string.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class InviteProgress(
    @SerializedName(value = "totalInvites") val totalInvites: Int? = 0,
    @SerializedName(value = "targetInvites") val targetInvites: Int? = 0,
    @SerializedName(value = "mileStones") val milestones: List<Milestone>? = null,
    @SerializedName(value = "giftDeepLink") val giftDeepLink: String? = null
) : BaseModel() {
    companion object CREATOR : Parcelable.Creator<InviteProgress> {
        override fun createFromParcel(parcel: Parcel): InviteProgress {
            // Although the constructor defaults both counts to 0, a flag of 0 here restores null,
            // so a null count stays null after the round trip rather than becoming 0.
            return InviteProgress(
                totalInvites = if(parcel.readInt() == 0) null else parcel.readInt(),
                targetInvites = if(parcel.readInt() == 0) null else parcel.readInt(),
                milestones = if(parcel.readInt() == 0) null else {
                    // size followed by each item's own parcel data
                    val size = parcel.readInt()
                    // Example: flag 1 and size 3 lead to three Milestone sections read through
                    // parcelableCreator; a size of 0 gives an empty list, not null.
                    val list = ArrayList<Milestone>(size)
                    repeat(size) { list.add(parcelableCreator<Milestone>().createFromParcel(parcel)) }
                    list
                },
                giftDeepLink = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteProgress?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (totalInvites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalInvites)
        }

        if (targetInvites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetInvites)
        }

        if (milestones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(milestones.size)
            for (item in milestones) {
                item.writeToParcel(out, flags)
            }
        }

        out.writeString(giftDeepLink)
    }

}
