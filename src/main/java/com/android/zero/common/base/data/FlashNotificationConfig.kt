/*
 * Holds flash notification settings: an enabled flag, a minimum interval and a user age value.
 */
package com.android.zero.common.base.data

data class FlashNotificationConfig(
    val isEnabled: Boolean,
    val minInterval: Long,
    val userAge: Int
)
