package com.android.zero.models

/**
 * Names three kinds of sheet as constants that carry no data.
 */
enum class EmptySheetType {
    BADGE_SHEET,
    GENERAL_SHEET,
    CREATION_SHEET,
}
