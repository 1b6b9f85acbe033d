/*
 * Holds the longest video duration that may be downloaded when sharing.
 */
package com.android.zero.common.base.data

data class ShareConfig(val maxVideoDurationToDownload: Long)
