/*
 * Parcelable model with one optional mutable uri, defaulting to null, extending BaseModel.
 */
package com.android.zero.common.base.data

import kotlinx.parcelize.Parcelize

@Parcelize
data class Request(
    var uri: String? = null
) : BaseModel()
