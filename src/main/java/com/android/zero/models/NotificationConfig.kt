/*
 * Holds notification toggles, all on by default, plus a list of restricted post strings.
 */
package com.android.zero.models

data class NotificationConfig(
    val isStickyEnabled : Boolean = true,
    val isFlashEnabled : Boolean = true,
    val isNotificationEnabled : Boolean = true,
    val restrictedPosts: List<String> = emptyList(),
)
