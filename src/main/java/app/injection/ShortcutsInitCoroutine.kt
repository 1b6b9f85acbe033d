package app.injection

import androidx.core.content.pm.ShortcutManagerCompat
import app.helpers.AppHelpers
import com.android.zero.common.AppConstants
import com.android.zero.common.ApplicationContext

/**
 * Failures are reported rather than thrown, so a shortcut error never aborts the caller.
 */
private suspend fun shortcutsInitCoroutine() {
    try {
        ShortcutManagerCompat.addDynamicShortcuts(
            ApplicationContext.context,
            AppConstants.getShortCutList(
                ApplicationContext.context,
            ),
        )
    } catch (e: Exception) {
        AppHelpers.reportException(e)
    }
}
