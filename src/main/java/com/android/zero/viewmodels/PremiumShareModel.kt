package com.android.zero.viewmodels

/**
 * Pairs a title and icon with a handler given share, edit and report callbacks.
 */
data class PremiumShareModel(
    var title: String,
    var icon: Any,
    var onClick: (share: () -> Unit, edit: () -> Unit, report: () -> Unit) -> Unit
)
