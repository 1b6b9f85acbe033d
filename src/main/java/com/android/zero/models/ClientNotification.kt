/*
 * Notification record in which only subTitle defaults to null, so imageUrl and deeplinkV2 must be
 * passed even when null.
 */
package com.android.zero.models

data class ClientNotification(
    val id: String,
    val title: String,
    val subTitle: String? = null,
    val imageUrl: String?,
    val type: String,
    val source: String,
    val deeplink: String,
    val deeplinkV2: String?
)
