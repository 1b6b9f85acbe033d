/*
 * Gson-mapped envelope that nests a ResponseData<T> under the JSON key data.
 */
package com.android.zero.feed.data.models.dto

import com.google.gson.annotations.SerializedName

data class ResponseModel<T>(
    @SerializedName("data")
    var data: ResponseData<T>
)
