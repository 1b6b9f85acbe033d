package com.android.zero.web.data

/**
 * Remote config "public_tab_config": the extra bottom tab that shows a web page. tabNames maps a
 * language code to the tab's label, with tabName as the fallback; showInPlace false opens url as a
 * page of its own instead of inside the tab.
 */
data class PublicTabConfig(
    val icon: String? = null,
    val enabled: Boolean = false,
    val tabNames: Map<String, String>? = null,
    val tabName: String? = null,
    val eventTabName: String = "",
    val url: String = "",
    val showInPlace: Boolean = false
)
