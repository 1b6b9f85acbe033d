package com.android.zero.analytics

/**
 * Private to this file, so it does not clash with other top-level TAG constants.
 */
private const val TAG = "SessionTracker"
