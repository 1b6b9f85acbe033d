package app.home.tabs

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/** One tab of Home's bottom bar: its view id, label, and icon when idle and when selected. */
data class BottomNavItem(
    @IdRes val id: Int,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int
)
