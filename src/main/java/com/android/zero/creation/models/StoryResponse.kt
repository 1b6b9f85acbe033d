/*
 * Wraps a single story id string, and data class equality compares only that id.
 */
package com.android.zero.creation.models

data class StoryResponse(
    val id: String
)
