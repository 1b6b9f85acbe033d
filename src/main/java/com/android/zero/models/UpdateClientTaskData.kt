/*
 * Flattens a task payload of an audio URL, a storage source enum and a video URL into a Parcel,
 * and reads it back through Creator in the same order: audio URL, then flag and enum name, then
 * video URL.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.android.zero.creation.models.StoryRequest
import com.google.gson.annotations.SerializedName

open class UpdateClientTaskData(
    @SerializedName("audioUrl")
    var audioUrl: String? = null,
    @SerializedName("storageSource")
    var storageSource: StoryRequest.Storage? = null,
    @SerializedName("videoUrl")
    var videoUrl: String? = null,
) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.audioUrl)
        // The enum is written by name after a presence flag
        val storageSource = this.storageSource
        if (storageSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(storageSource.name)
        }
        parcel.writeString(this.videoUrl)
    }

    class Creator : Parcelable.Creator<UpdateClientTaskData> {
        /**
         * valueOf needs the exact enum name, so a stored name that matches no StoryRequest.Storage
         * constant makes reading throw instead of yielding null.
         */
        override fun createFromParcel(parcel: Parcel) = UpdateClientTaskData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else StoryRequest.Storage.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateClientTaskData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateClientTaskData> = Creator()
    }
}
