/*
 * Page-load phases that WebCardView tracks to decide between showing the shimmer and revealing the
 * page.
 */
package com.android.zero.feed.data.models

enum class WebViewLoadingStates {
    NONE,
    LOADING,
    ERROR,
    FINISHED
}
