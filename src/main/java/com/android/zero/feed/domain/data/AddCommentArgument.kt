/*
 * Carries the values needed to add a comment to a post, such as the parent comment, suggested or
 * pre-filled text, user, audio clip and item position, and moves them between Android components
 * as a Parcelable. Each nullable field that is not a string is written as a 0/1 presence flag,
 * followed by its value only when present. The Parcel constructor reads every field back in
 * exactly the order writeToParcel writes them.
 */
package com.android.zero.feed.domain.data

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.User

data class AddCommentArgument(val nestedComment:Boolean = false, val postId: String?,
                              val parentID:String?, val commentSuggestion:String?,
                              val userData:User?,
                              val audioUrl:String?, val audioDuration:Int?,
                              val startAudio:Boolean = false,
                              val commentItemPosition:Int? = null,
                              val postSource:String? = null,
                              val preFilledText:String? = null,
                              val openMedia:Boolean? = false
                              ):BaseModel(), Parcelable {
    /**
     * Booleans come back true for any non-zero int. For userData, audioDuration,
     * commentItemPosition and openMedia, a 0 flag yields null without reading a value, so the ints
     * 1 then 42 yield audioDuration 42.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else User.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0},
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (nestedComment) 1 else 0)
        parcel.writeString(postId)
        parcel.writeString(parentID)
        parcel.writeString(commentSuggestion)
        // userData is written by User's own writeToParcel right after its flag, so the constructor
        // must read it through User.CREATOR at that same point.
        userData.let {
            if(it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(audioUrl)
        audioDuration.let {
            if(it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (startAudio) 1 else 0)
        commentItemPosition.let {
            if(it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(postSource)
        parcel.writeString(preFilledText)
        // When present, openMedia takes two ints, the flag 1 and then 1 or 0 for true or false;
        // null writes only a 0.
        openMedia.let {
            if(it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCommentArgument> {
        override fun createFromParcel(parcel: Parcel): AddCommentArgument {
            return AddCommentArgument(parcel)
        }

        override fun newArray(size: Int): Array<AddCommentArgument?> {
            return arrayOfNulls(size)
        }
    }
}
