/*
 * A WorkManager worker that asks ShuruTracker to flush queued analytics events, tagged with the
 * worker call type, and then reports success.
 */
package com.android.zero.analytics

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import calltype.CallType

class EventFlushWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Log.i(ShuruTracker.TAG, "Worker Initialized")
        // The success result does not depend on whether the emitter delivers any events.
        ShuruTracker.flushEvent(CallType.Worker.value, context)
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "EVENT_FLUSH_WORKER"
        const val TAG = "EVENT_FLUSH_DATA"
    }
}
