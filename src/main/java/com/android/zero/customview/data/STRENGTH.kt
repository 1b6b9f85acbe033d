/*
 * Three strength levels, each carrying its display label as value.
 */
package com.android.zero.customview.data

enum class STRENGTH(val value: String? =null) {
    WEAK("Weak"), GOOD("Good"), EXCELLENT("Excellent")
}
