package com.android.zero.models

/**
 * The post-seen counter settings from remote config (post_seen_counter_config): the challenge
 * name, whether the counter and the certificate are on, and the posts to see on each streak day
 * (day5 for every day after the fourth).
 */
data class PostSeenCounterConfig(
    val challengeName: String? = null,
    val isCertificateEnabled: Boolean = false,
    val isCounterEnabled: Boolean = false,
    val day1: Int = 0,
    val day2: Int = 0,
    val day3: Int = 0,
    val day4: Int = 0,
    val day5: Int = 0,
)
