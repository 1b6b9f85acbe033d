/*
 * Holds an optional S3 region and bucket name; either may be null.
 */
package com.android.zero.common.base.data

data class S3ProcessConfig(
    val region: String?,
    val bucketName: String?
)
