/*
 * Generic upload record whose bucket path and folder default from S3Config but stay mutable.
 */
package com.android.zero.common.base.data

import app.aws.S3Config

data class S3UploadModel<T, Q>(
    val inputPath: String,
    val uploadedPath: String? = null,
    val data: T,
    val metaData: Q,
    var bucketPath: String = S3Config.inputPath,
    var bucketFolderName: String = S3Config.inputFolder
) {
    /**
     * True only when uploadedPath is non-null and not blank.
     */
    fun isUploaded() = !uploadedPath.isNullOrBlank()
}
