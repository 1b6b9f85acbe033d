/*
 * Plain value holder pairing a notification type and priority with uniqueness and enabled flags.
 */
package com.android.zero.common.base.data

data class ClientNotificationConfig(
    val type: String,
    val priority: String,
    val isUnique:Boolean,
    val isEnabled:Boolean
)
