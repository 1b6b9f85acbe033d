package com.android.zero.feed.domain.data

/**
 * Float literal, so float-based size math needs no conversion.
 */
const val SEPARATOR_WIDTH = 8F
