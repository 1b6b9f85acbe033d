/*
 * Immutable snapshot of a list screen's request state; the defaults describe the first request,
 * before any items, response or error arrive.
 */
package com.android.zero.viewmodels

import com.android.zero.feed.data.models.dto.ResponseModel

data class ScreenState<T>(
    val isInitialRequest: Boolean = true,
    val isLoading: Boolean = false,
    val items: List<T> = emptyList(),
    val data: ResponseModel<T>? = null,
    val error: String? = null,
    val endReached: Boolean = false,
    val currentUrl: String? = null
)
