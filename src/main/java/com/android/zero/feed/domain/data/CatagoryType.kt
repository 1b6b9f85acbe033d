package com.android.zero.feed.domain.data

import com.android.zero.R

/**
 * Maps numeric category codes to the drawable used as their icon.
 */
val categoryIconMapping = mapOf(
    101 to R.drawable.ic_help,
    102 to R.drawable.ic_notifications,
    103 to R.drawable.ic_location
)
