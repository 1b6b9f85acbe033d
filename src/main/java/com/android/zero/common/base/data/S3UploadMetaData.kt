/*
 * Tags an upload with its media type plus optional, untyped extra data.
 */
package com.android.zero.common.base.data

data class S3UploadMetaData(
    val ty: S3UploadMetaDataTy,
    val extraData: Any? = null
)
