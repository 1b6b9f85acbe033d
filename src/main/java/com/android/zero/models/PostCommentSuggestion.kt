/*
 * Wraps a list of comment suggestion strings, read by Gson from the suggestions key and parcelled
 * as a single string list. writeToParcel and Creator mirror each other, so that list is the only
 * value in the parcel.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

data class PostCommentSuggestion(
    @SerializedName("suggestions")
    val suggestions: List<String> = emptyList()
) : BaseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(suggestions)
    }

    class Creator : Parcelable.Creator<PostCommentSuggestion> {
        override fun createFromParcel(parcel: Parcel): PostCommentSuggestion {
            return PostCommentSuggestion(
                parcel.createStringArrayList()!!
            )
        }

        /**
         * newArray supplies null-filled arrays for the framework to fill.
         */
        override fun newArray(size: Int): Array<PostCommentSuggestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCommentSuggestion> = Creator()
    }
}
