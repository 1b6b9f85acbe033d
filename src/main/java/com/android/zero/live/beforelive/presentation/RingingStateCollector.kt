/*
 * Collecting here just calls endCallAndGoHome on the given RingingActivity.
 */
package com.android.zero.live.beforelive.presentation

class RingingStateCollector(private val activity: RingingActivity) {
    suspend fun collect() {
        activity.endCallAndGoHome()
    }
}
