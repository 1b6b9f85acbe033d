/*
 * Pairs a label with an icon, both held as plain strings.
 */
package com.android.zero.models

data class PinItem(
    val label : String,
    val icon : String
)
