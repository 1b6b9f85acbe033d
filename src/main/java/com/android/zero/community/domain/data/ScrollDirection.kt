/*
 * Defines two enum values naming scroll positions: at top, at bottom.
 */
package com.android.zero.community.domain.data

enum class ScrollDirection {
    AtTop,
    AtBottom,
}
