/*
 * Holds a reaction summary that Gson fills from JSON, with each field bound to the key in its
 * SerializedName annotation, and carries it through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same sequence: the count, then four
 * strings, then the nested action. Changing one side without the other misaligns every later read.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * reactionsCount is a var that defaults to 0 when the constructor omits it, so it can be updated
 * in place. The other fields stay fixed once the object is built.
 */
data class ReactionInfo(
    @SerializedName("count")
    var reactionsCount :Int? = 0,
    @SerializedName("preText")
    val preText: String?,
    @SerializedName("postText")
    val singularText: String?,
    @SerializedName("postPluralText")
    val pluralText: String?,
    @SerializedName("operation")
    val reactionOperation: String?,
    @SerializedName("actionInterface")
    val reactionAction: ReactionAction?
) : BaseModel() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Nullable values are preceded by a presence marker (0 = null, 1 = present)
            val count = reactionsCount
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeString(preText)
            writeString(singularText)
            writeString(pluralText)
            writeString(reactionOperation)
            val action = reactionAction
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested action writes itself inline into the same parcel, so its data sits
                // directly after the presence marker.
                action.writeToParcel(this, flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<ReactionInfo> {
        override fun createFromParcel(parcel: Parcel): ReactionInfo {
            // Kotlin evaluates arguments left to right, so each read consumes the parcel in the
            // order writeToParcel wrote it. A 0 marker yields null without reading the value that
            // would follow it.
            return ReactionInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ReactionAction.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ReactionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
