/*
 * Runs as the periodic work that LatestPostWidget enqueues as "com.shuru.worker". doWork returns
 * success at once, so each run finishes without touching the widget; repository is built from
 * ApiClient when the worker is constructed.
 */
package com.android.zero.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.net.gzip.ApiClient
import app.share.ApiConfig

class WidgetUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  private val repository = ApiClient.getService(ApiConfig.apiBaseUrl)

  private val job = Job()
  private val workerScope = CoroutineScope(Dispatchers.Main + job)

  override suspend fun doWork(): Result {
      return Result.success()
  }
}
