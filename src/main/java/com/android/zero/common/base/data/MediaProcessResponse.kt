/*
 * Mutable result pairing an optional output path with a processed flag.
 */
package com.android.zero.common.base.data

data class MediaProcessResponse(
    var outputPath: String?,
    var isProcessed: Boolean,
)
