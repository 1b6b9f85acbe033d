/*
 * Groups the reactions a viewer may choose, the current selection and a ReactionInfo, sums
 * reaction counts across the allowed list, and parcels the whole tree. writeToParcel emits the
 * selected id, the list length, each Reaction, the ReactionInfo, and then a flag with the optional
 * selected Reaction. createFromParcel reads back the same sequence and hands nested objects to
 * their own CREATORs.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ReactionData(
    @field:SerializedName("cur")
    var alreadySelectedReactionId: Int = 0,
    @field:SerializedName("allowed")
    val allowedReactions: List<Reaction>,
    @field:SerializedName("intendedReaction")
    val reactionsInfo: ReactionInfo,
    @field:SerializedName("alreadySelectedReactionData")
    var alreadySelectedReactionData: Reaction?
) : BaseModel() {
    /**
     * Null counts add nothing, so reactions with counts 3, null and 2 give 5, and an empty list
     * gives 0.
     */
    fun getLikeCountFromBackend(): Int {
        var count = 0
        allowedReactions.forEach {
            count += (it.reactionCount ?: 0)
        }
        return count
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(alreadySelectedReactionId)
        // The size is written first so the reader knows how many Reaction records to consume
        // before the ReactionInfo starts.
        out.writeInt(allowedReactions.size)
        allowedReactions.forEach {
            it.writeToParcel(out, flags)
        }
        reactionsInfo.writeToParcel(out, flags)
        alreadySelectedReactionData?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<ReactionData> {
        override fun createFromParcel(parcel: Parcel): ReactionData {
            return ReactionData(
                alreadySelectedReactionId = parcel.readInt(),
                allowedReactions = parcel.readInt().let { size ->
                    ArrayList<Reaction>(size).apply {
                        // Each nested Reaction reads its own fields and count flag, which leaves
                        // the parcel positioned at the next record.
                        repeat(size) { add(Reaction.CREATOR.createFromParcel(parcel)) }
                    }
                },
                reactionsInfo = ReactionInfo.CREATOR.createFromParcel(
                    parcel
                ),
                alreadySelectedReactionData = if (parcel.readInt() == 0) null else Reaction.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ReactionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionData> = Creator()
    }
}
