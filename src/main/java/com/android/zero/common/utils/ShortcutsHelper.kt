package com.android.zero.common.utils

import android.content.Context
import app.injection.shortcutsInitCoroutine

object ShortcutsHelper {

    /**
     * Adds the app's dynamic launcher shortcuts (AppConstants.getShortCutList) for the
     * application context; failures are reported, not thrown.
     */
    suspend fun setUpShortcuts(context: Context) {
        shortcutsInitCoroutine()
    }
}
