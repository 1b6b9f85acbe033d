/*
 * Holds sticky-notification settings: type, maximum days, dismiss count, and after-click value.
 */
package com.android.zero.common.notification.data

data class StickyNotificationConfig (
    val type: String,
    val maxDays: Int,
    val dismissCount: Int,
    val afterClick: String,
)
