/*
 * Clears the forced-refresh preference, then refreshes subscriptions and runs onDone on the main
 * thread once the refresh calls back.
 */
package app.ui.quotes

import android.content.Context
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.CommonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun refreshSubscriptionsCoroutine(
    coroutineScope: CoroutineScope,
    onDone: () -> Unit
) {
    val prefs =
        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    // The flag is cleared before the refresh starts, and apply() writes it asynchronously.
    prefs.edit().putBoolean("force_refresh_subscriptions", false).apply()

    CommonViewModel.refreshSubscriptions {
        // The callback is launched on Dispatchers.Main so onDone can touch the UI.
        coroutineScope.launch(Dispatchers.Main) { onDone() }
    }
}
