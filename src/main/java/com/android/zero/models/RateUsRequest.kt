/*
 * Pairs an integer star count with nullable feedback text in one value object.
 */
package com.android.zero.models

data class RateUsRequest(
    val stars: Int,
    val feedBack: String?
)
