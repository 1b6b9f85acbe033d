/*
 * One upload choice: a label, the icon's drawable and tint color resource ids, and its action.
 */
package com.android.zero.creation.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class UploadingOption(
    val name: String,
    @DrawableRes val icon: Int,
    @ColorRes val iconTint: Int,
    val action: UploadingAction
)
