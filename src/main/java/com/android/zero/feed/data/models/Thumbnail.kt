/*
 * Parcelable model holding only a nullable thumbnail URL.
 */
package com.android.zero.feed.data.models

import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Thumbnail(
    val url: String?
): BaseModel()
