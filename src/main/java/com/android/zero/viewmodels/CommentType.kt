/*
 * Two comment kinds, NORMAL and SUGGESTIONS, with no attached data.
 */
package com.android.zero.viewmodels

enum class CommentType {
    NORMAL,
    SUGGESTIONS
}
