/*
 * Carries an optional VideoTask and parcels it as a presence flag followed by the enum constant's
 * name, which CREATOR reads back in the same order.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import app.models.VideoTask

open class BaseClientTaskResponse(
    @SerializedName("taskName") var taskName: VideoTask? = null
) : BaseModel() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (taskName == null) {
            // A 0 flag tells createFromParcel to skip the string read and restore null; 1 means a
            // name follows.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(taskName!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseClientTaskResponse> = object : Parcelable.Creator<BaseClientTaskResponse> {
            override fun createFromParcel(parcel: Parcel): BaseClientTaskResponse {
                return BaseClientTaskResponse(
                    if (parcel.readInt() == 0) null else VideoTask.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BaseClientTaskResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
