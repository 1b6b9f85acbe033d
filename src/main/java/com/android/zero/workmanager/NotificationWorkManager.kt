package com.android.zero.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notifications2.NotificationPullScheduler
import app.notifications2.PullExecutor

/**
 * The periodic job BaseApplication enqueues as "com.shuru.notification" (about every 20 minutes):
 * runs the notification pull. The pull runs on its own scope, so success means "started".
 */
class NotificationWorkManager(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        NotificationPullScheduler.performScheduledTask(PullExecutor.WORK_MANAGER)
        return Result.success()
    }
}
