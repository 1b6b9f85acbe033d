/*
 * Plain strip settings; the cross button is shown unless set otherwise.
 */
package com.android.zero.models

data class ComposeStripConfig(
    val stripId: String,
    val enabled: Boolean,
    val ctaText: Map<String, String>?,
    val shareText: String?,
    val showCrossButton: Boolean = true
)
