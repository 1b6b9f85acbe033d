package com.android.zero.common

import com.android.zero.R

/**
 * Rounded gradient backgrounds shared by custom notifications, quote notifications and text-only
 * posts. Callers pick one by index (a number modulo 4).
 */
object BgResources {
    @JvmField
    val listOfDrawable: List<Int> = listOf(
        R.drawable.bg_gradient_1,
        R.drawable.bg_gradient_2,
        R.drawable.bg_gradient_3,
        R.drawable.bg_gradient_4,
    )
}
