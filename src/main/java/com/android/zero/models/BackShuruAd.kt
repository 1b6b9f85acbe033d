/*
 * Enabled flag plus keyed ad configs; the default LinkedHashMap keeps insertion order.
 */
package com.android.zero.models

import java.util.LinkedHashMap

data class BackShuruAd(
    val isEnabled: Boolean = false,
    val config: Map<String, BackShuruAdConfig> = LinkedHashMap()
)
