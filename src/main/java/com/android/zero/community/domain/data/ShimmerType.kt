package com.android.zero.community.domain.data

/**
 * Represents the type of shimmer placeholder UI that can be displayed
 * while content is loading:
 * - [RECTANGLE]: A rectangular placeholder.
 * - [CIRCLE]: A circular placeholder.
 * - [CHAT_FEED]: A chat feed placeholder.
 */
enum class ShimmerType {
    /**
     * Ordinals follow declaration order, so reordering entries changes any stored ordinal.
     */
    RECTANGLE,
    CIRCLE,
    CHAT_FEED,
}
