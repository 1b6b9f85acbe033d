/*
 * Holds the suggested comment strings parsed by Gson from "commentSuggestions" and carries them
 * through an Android Parcel as a single string list.
 */
package com.android.zero.feed.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CommentSuggestionResponse(
    @SerializedName("commentSuggestions")
    val commentSuggestions: List<String>?
): BaseModel() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentSuggestionResponse> =
            object : Parcelable.Creator<CommentSuggestionResponse> {
                override fun createFromParcel(parcel: Parcel): CommentSuggestionResponse =
                    with(parcel) {
                        CommentSuggestionResponse(
                            createStringArrayList()
                        )
                    }

                override fun newArray(size: Int): Array<CommentSuggestionResponse?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeStringList(commentSuggestions)
        }
}
