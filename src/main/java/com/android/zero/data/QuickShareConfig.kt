/*
 * Turns the single isEnabled integer into two exclusive flags: 1 turns on quick share, 2 turns on
 * the tooltip, and any other value turns on neither.
 */
package com.android.zero.data

data class QuickShareConfig(
    val isEnabled: Int,
    val maxQuickShareShownCount: Int,
    val maxToolTipShownCount: Int
) {
    val isQuickShareEnabled: Boolean
        get() = isEnabled == 1

    val isToolTipEnabled: Boolean
        get() = isEnabled == 2
}
