/*
 * Registers the app's dynamic launcher shortcuts, built by AppConstants.getShortCutList from the
 * application context; any exception is reported and not rethrown to the caller.
 */
package app.injection

import androidx.core.content.pm.ShortcutManagerCompat
import app.helpers.reportException
import com.android.zero.common.AppConstants
import com.android.zero.common.ApplicationContext

suspend fun shortcutsInitCoroutine() {
    try {
        ShortcutManagerCompat.addDynamicShortcuts(
            ApplicationContext.context,
            AppConstants.getShortCutList(
                ApplicationContext.context,
            ),
        )
    } catch (e: Exception) {
        e.reportException()
    }
}
