/*
 * GroupData holds one community group's display, sharing and membership state, and carries it
 * across Android Parcels with hand-written code. writeToParcel writes every constructor field in
 * declaration order, and CREATOR.createFromParcel reads them back by position in that same order,
 * so the two must always be edited together. Nullable nested objects are stored as an int presence
 * flag followed by their own parcel data, and booleans are stored as ints. The find helpers pick
 * between paired fields that can hold the same value.
 */
package com.android.zero.community.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.ShuruButton
import kotlinx.parcelize.parcelableCreator

@StabilityInferred(parameters = 0)
data class GroupData(
    val name: String?,

    val nativeName: String?,

    val isJoined: Boolean,

    val cta: ShuruButton?,

    val icon: String? = null,

    val locationName: String? = null,

    val groupType: String? = null,

    val type: String? = null,

    val locationId: String? = null,

    val id: String? = null,

    val postCount: Int = 0,

    val memberCount: Int = 0,

    val unseenPostCount: Int = 0,

    val entityName: String? = null,

    val groupId: String? = null,

    val invitedBy: InvitedBy? = null,

    val dps: List<String>? = emptyList(),

    val lastActivity: String? = null,

    val lastActivityTime: String? = null,

    val unseenLabel: String? = null,

    val memberString: String? = null,

    val deepLink: String? = null,

    val intro: GroupIntro? = null,

    val shareText: String? = null,

    val shareStripText: String? = null,

    val shareableDeepLink: String? = null,

    val creationNudge: GroupCreationNudge? = null,

    val nameList: List<String>? = emptyList(),

    val showTopCreation: Boolean = false,

    var isJustJoined: Boolean = false,

    var haveChild: Boolean = false,

    var joinAlert: String? = null,

    var isPartOfOtherGroup: Boolean = false,

    var showCTA: Boolean = false,

    val groupAds: GroupAdsData? = null
): BaseModel() {

    /**
     * Prefers groupId and falls back to id: with groupId null and id "g1" the result is "g1"; if
     * both are null the result is null.
     */
    fun findGroupId() = groupId ?: id
    /**
     * Prefers type over groupType, so a group with both set reports type.
     */
    fun findGroupType() = type ?: groupType
    /**
     * Prefers nativeName, so the native-language name is shown whenever it is present.
     */
    fun findName() = nativeName ?: name


    /**
     * Parcel data carries no field names, so this creator can rebuild a GroupData only if it reads
     * exactly what writeToParcel wrote, in the same order and with the same types.
     */
    companion object CREATOR : Parcelable.Creator<GroupData> {
        override fun createFromParcel(parcel: Parcel): GroupData {
            // Arguments are positional and follow the primary constructor. Fields that have
            // defaults, such as icon, are still read explicitly because their values sit in the
            // parcel, and skipping one would shift every later read.
            return GroupData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ShuruButton.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else InvitedBy.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<GroupIntro>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GroupCreationNudge.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else GroupAdsData.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null. For example, a size of 3
         * gives [null, null, null].
         */
        override fun newArray(size: Int): Array<GroupData?> {
            return arrayOfNulls(size)
        }
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nativeName)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isJoined) 1 else 0)
        // A 0 flag means null. A 1 flag means the nested object's own fields follow, and the
        // reader checks this flag before it calls ShuruButton.CREATOR.
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
        dest.writeString(icon)
        dest.writeString(locationName)
        dest.writeString(groupType)
        dest.writeString(type)
        dest.writeString(locationId)
        dest.writeString(id)
        // The counts are written as raw ints with no presence flag, because they are non-null and
        // default to 0.
        dest.writeInt(postCount)
        dest.writeInt(memberCount)
        dest.writeInt(unseenPostCount)
        dest.writeString(entityName)
        dest.writeString(groupId)
        if (invitedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invitedBy.writeToParcel(dest, flags)
        }
        // writeStringList accepts a null list. createStringArrayList then returns null, so a null
        // dps stays null after the round trip rather than becoming empty.
        dest.writeStringList(dps)
        dest.writeString(lastActivity)
        dest.writeString(lastActivityTime)
        dest.writeString(unseenLabel)
        dest.writeString(memberString)
        dest.writeString(deepLink)
        if (intro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            intro.writeToParcel(dest, flags)
        }
        dest.writeString(shareText)
        dest.writeString(shareStripText)
        dest.writeString(shareableDeepLink)
        if (creationNudge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creationNudge.writeToParcel(dest, flags)
        }
        dest.writeStringList(nameList)
        dest.writeInt(if (showTopCreation) 1 else 0)
        // The var flags are also written, so mutable UI state such as isJustJoined survives
        // parceling.
        dest.writeInt(if (isJustJoined) 1 else 0)
        dest.writeInt(if (haveChild) 1 else 0)
        dest.writeString(joinAlert)
        dest.writeInt(if (isPartOfOtherGroup) 1 else 0)
        dest.writeInt(if (showCTA) 1 else 0)
        // groupAds is the last field written. A new field should be added at the same position in
        // both this method and createFromParcel.
        if (groupAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            groupAds.writeToParcel(dest, flags)
        }
    }
}
