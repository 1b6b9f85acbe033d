/*
 * Reports whether a file exists, with its absolute path when known.
 */
package com.android.zero.feed.data.models.dto

data class FileExistsResult(val exists: Boolean, val absolutePath: String? = null)
