/*
 * Bridges sync-adapter passes into the notification pull: each onPerformSync call hands off to
 * NotificationPullScheduler tagged SYNC_ADAPTER.
 */
package app.notifications2

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.util.Log

class CronSyncAdapter(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean = false) :
    AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        Log.i("CronScheduler", "onPerformSync: this is called. ")
        // Returns immediately because the scheduler launches its own IO coroutine, so syncResult
        // is never filled in here.
        NotificationPullScheduler.performScheduledTask(PullExecutor.SYNC_ADAPTER)
    }
}
