package app.ui.compose

import app.base.BaseActivity
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

/**
 * Opens the support sheet (AppBottomSheetFragment's SUPPORT_SHEET: help the post's author, call
 * or share) for the post of [config], over the current activity, which must be a BaseActivity.
 */
fun showSupportSheet(config: VerMediaPostWidgetViewConfig) {
    val sheet = AppBottomSheetFragment.newInstance(SheetType.SUPPORT_SHEET, null)
    sheet.mediaPostConfig = config.mediaPostWidgetDataConfig
    val activity = ApplicationContext.activityContext as BaseActivity
    sheet.show(activity.supportFragmentManager, "ShuruBottomSheet")
}
