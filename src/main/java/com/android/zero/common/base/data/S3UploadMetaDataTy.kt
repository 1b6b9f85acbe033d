/*
 * Lists the four media kinds that upload metadata can be tagged with.
 */
package com.android.zero.common.base.data

enum class S3UploadMetaDataTy { VIDEO, IMAGE, VIDEO_THUMBNAIL, AUDIO }
