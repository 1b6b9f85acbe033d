/*
 * Describes a reaction by target id and reactionKey, with an isPost flag, and makes it Parcelable
 * by hand. writeToParcel writes id, reactionKey and isPost, and the nested Creator reads them back
 * in that same order to rebuild the object.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class ReactionRequest(
    @SerializedName("id")
    val id: String?,
    @SerializedName("reactionKey")
    val reactionKey: String?,
    val isPost: Boolean,
):BaseModel() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(reactionKey)
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        out.writeInt(if(isPost) 1 else 0)
    }

    class Creator:Parcelable.Creator<ReactionRequest> {
        override fun createFromParcel(parcel: Parcel): ReactionRequest {
            // Reads must follow the write order exactly; swapping the two readString calls would
            // put reactionKey into id.
            return ReactionRequest(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReactionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionRequest> = Creator()
    }
}
