package com.android.zero.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.helpers.reportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.utils.moveToTop

/**
 * Registered by BaseApplication for ACTION_USER_PRESENT. When the user unlocks the device the
 * app's notifications still in the shade are re-posted on top (moveToTop limits this to once an
 * hour).
 */
class UnlockReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive until the database read and re-posting are done.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                context.applicationContext.moveToTop()
            } catch (e: Exception) {
                e.reportException()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
