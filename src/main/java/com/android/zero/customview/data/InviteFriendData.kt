/*
 * Holds the invite-friend widget payload as Gson-mapped fields and flattens it into an Android
 * Parcel by hand. writeToParcel and the CREATOR's createFromParcel must walk the fields in exactly
 * the same order. Strings are written directly, while each enum, list, nested object or Boolean is
 * preceded by an int flag: 0 for null, 1 for present. Nested InviteCategory, InviteProgress and
 * LeaderBoard values write and read their own sections in the middle of this stream, so a layout
 * change in any of them shifts every field after it. getAlpha is a separate helper that turns
 * invite counts into a value from 0 to 1.
 */
package com.android.zero.customview.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class InviteFriendData(
  @SerializedName(value = "strength") val strength: STRENGTH?,
  @SerializedName(value = "strengthText") val strengthText: String?= null,
  @SerializedName(value = "deepLink") val deepLink: String?= null,
  @SerializedName(value = "ctaText") val ctaText: String?= null,
  @SerializedName(value = "bottomDescription") val bottomDescription: String?= null,
  @SerializedName(value = "inviteFriendDisplayText") val inviteFriendDisplayText: String?= null,
  @SerializedName(value = "categoryWiseInvites") val categoryWiseInvites: List<InviteCategory>?= null,
  @SerializedName(value = "title") val title: String?= null,
  @SerializedName(value = "subTitle") val subTitle: String?= null,
  @SerializedName(value = "inviteProgress") val inviteProgress: InviteProgress?= null,
  @SerializedName(value = "shareText") val shareText: String?= null,
  @SerializedName(value = "leaderBoard") val leaderBoard: LeaderBoard?= null,
  @SerializedName(value = "showOnlyLeaderBoard") val showOnlyLeaderBoard: Boolean?= false
  ) : BaseModel(){
    companion object CREATOR : Parcelable.Creator<InviteFriendData> {
        override fun createFromParcel(parcel: Parcel): InviteFriendData {
            // Each read here consumes the next value in the stream, so the argument order is the
            // parcel layout; an extra or missing read misaligns every later field.
            return InviteFriendData(
                strength = if(parcel.readInt() == 0) null else STRENGTH.valueOf(parcel.readString()!!),
                strengthText =  parcel.readString(),
                deepLink = parcel.readString(),
                ctaText = parcel.readString(),
                bottomDescription = parcel.readString(),
                inviteFriendDisplayText = parcel.readString(),
                categoryWiseInvites = if(parcel.readInt() == 0) null else {
                    // size followed by each item's own parcel data
                    val size = parcel.readInt()
                    // Example: flag 1 then size 2 reads two InviteCategory sections in a row; a
                    // size of 0 yields an empty list, which stays distinct from the null written
                    // as flag 0.
                    val list = ArrayList<InviteCategory>(size)
                    repeat(size) { list.add(InviteCategory.CREATOR.createFromParcel(parcel)) }
                    list
                },
                title = parcel.readString(),
                subTitle = parcel.readString(),
                inviteProgress = if(parcel.readInt() == 0) null else InviteProgress.CREATOR.createFromParcel(parcel),
                shareText = parcel.readString(),
                leaderBoard = if(parcel.readInt() == 0) null else parcelableCreator<LeaderBoard>().createFromParcel(parcel),
                showOnlyLeaderBoard = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InviteFriendData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (strength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum travels by its constant name and is rebuilt with valueOf, which throws if
            // the receiving side has no constant of that name.
            out.writeString(strength.name)
        }
        out.writeString(strengthText)
        out.writeString(deepLink)
        out.writeString(ctaText)
        out.writeString(bottomDescription)
        out.writeString(inviteFriendDisplayText)
        if (categoryWiseInvites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryWiseInvites.size)
            // Items are written back to back with no per-item length, so each InviteCategory must
            // read exactly what it wrote.
            for (item in categoryWiseInvites) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(title)
        out.writeString(subTitle)
        if (inviteProgress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inviteProgress.writeToParcel(out, flags)
        }
        out.writeString(shareText)
        if (leaderBoard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            leaderBoard.writeToParcel(out, flags)
        }
        if (showOnlyLeaderBoard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Two ints are written, the presence flag and then 1 for true or 0 for false, so null,
            // false and true all survive the round trip.
            out.writeInt(if (showOnlyLeaderBoard) 1 else 0)
        }
    }

     /**
      * Returns the fraction of the target reached, capped at 1.0: 3 of 10 gives 0.3, while 12 of
      * 10 gives 1.0. A zero total with a current count of 0 or more returns 1.0 before any
      * division happens.
      */
     fun getAlpha(currentInvite: Int, totalInvite: Int): Float{
        if (currentInvite >= totalInvite)
            return 1.0f

        return currentInvite.toFloat() / totalInvite
    }

}
