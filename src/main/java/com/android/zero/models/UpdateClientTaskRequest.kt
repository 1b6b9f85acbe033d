/*
 * Parcels a task update request made of an id, a VideoTask name, a JobStatus and a nested
 * UpdateClientTaskData, and restores it through Creator. The reader consumes the same sequence
 * (string, flagged enum, flagged enum, nested parcelable), so the two sides must change in step.
 */
package com.android.zero.models

import android.os.Parcel
import android.os.Parcelable

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName

import app.models.JobStatus
import app.models.VideoTask

open class UpdateClientTaskRequest(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("taskName")
    var taskName: VideoTask? = null,
    @SerializedName("status")
    var status: JobStatus? = null,
    @SerializedName("data")
    var data: UpdateClientTaskData? = null
) : BaseModel() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // Enums are written by name after a presence flag
        val taskName = this.taskName
        if (taskName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(taskName.name)
        }
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        // writeParcelable records the object's class name before its fields, or a null marker, so
        // the reader needs a class loader to find the payload's CREATOR.
        parcel.writeParcelable(this.data, flags)
    }

    class Creator : Parcelable.Creator<UpdateClientTaskRequest> {
        /**
         * The two enum flags are tested with opposite conditions, but both map 0 to null. A stored
         * name with no matching constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = UpdateClientTaskRequest(
            parcel.readString(),
            if (parcel.readInt() == 0) null else VideoTask.valueOf(parcel.readString()!!),
            if (parcel.readInt() != 0) JobStatus.valueOf(parcel.readString()!!) else null,
            parcel.readParcelable<UpdateClientTaskData>(UpdateClientTaskRequest::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<UpdateClientTaskRequest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateClientTaskRequest> = Creator()
    }
}
