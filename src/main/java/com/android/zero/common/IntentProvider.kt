package com.android.zero.common

import android.content.Context
import android.content.Intent
import com.android.zero.HomeActivity

/**
 * Builds the intents that open the app's screens. The caller adds extras and starts it.
 */
object IntentProvider {

    /**
     * The main screen is HomeActivity.
     */
    fun startMainActivity(context: Context): Intent {
        return Intent(context, HomeActivity::class.java)
    }
}
