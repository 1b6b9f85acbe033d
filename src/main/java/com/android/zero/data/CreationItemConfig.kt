/*
 * Holds a creation item's icon, keyed title and subtitle maps and deeplink; enabled defaults to
 * true and eventName to "creation_contest".
 */
package com.android.zero.data

data class CreationItemConfig(
    val icon: String?,
    val enabled: Boolean = true,
    val title: Map<String, String>?,
    val subTitle: Map<String, String>?,
    val eventName: String = "creation_contest",
    val deeplink: String?
)
