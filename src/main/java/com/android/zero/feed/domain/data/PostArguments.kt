package com.android.zero.feed.domain.data

import android.net.Uri
import android.os.Parcelable
import com.android.zero.common.base.data.BaseModel
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so PostArguments() asks for no gallery, camera, prefilled text,
 * category or source.
 */
@Parcelize
data class PostArguments(
    val openGallery: Boolean = false,
    val openCamera: Boolean = false,
    val prefilledText: String? = null,
    val categoryId: String? = null,
    val sourceId: String? = null,
    // The media of PostFragmentV3's form, when it hands its form over.
    val listMediaData: List<Uri>? = null
) : BaseModel(), Parcelable
