/*
 * Wraps an optional client task: taskPresent flags whether one exists, and taskData nests the
 * audio-from-video payload, parsed by Gson and parcelable.
 */
package com.android.zero.models

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientTaskResponse(

    @SerializedName("id")
    var id: String? = null,
    @SerializedName("taskPresent")
    var taskPresent: Boolean? = null,
    @SerializedName("taskData")
    var taskData: ClientTaskAudioFromVideoResponse? = null
) : BaseModel()
