package com.android.zero.creation.models

/**
 * Wraps the category list; each Category pairs a string id with a name.
 */
data class CategoriesListResponse(
    val categories: List<Category>
) {
    data class Category(
        val id: String,
        val name: String
    )
}
