/*
 * Wraps a TrackHistory list, which defaults to empty when none is given.
 */
package com.android.zero.dtos.popup

data class PopupHistoryRequestDto(
    val popupHistory: List<TrackHistory> = listOf(),
)
