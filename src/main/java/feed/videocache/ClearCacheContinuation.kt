/*
 * Clears cached media in order: Glide's disk cache, then Glide's memory cache inside the
 * AppConstants.primaryConfig context, then every resource in the ExoPlayer SimpleCache. A failure
 * in the Glide step is reported and ends the call, so the video cache is left unchanged.
 */
package feed.videocache

import com.android.zero.common.ApplicationContext
import com.bumptech.glide.Glide
import config.AppConstants
import app.helpers.reportException
import kotlinx.coroutines.withContext

suspend fun clearCache() {
    try {
        Glide.get(ApplicationContext.context).clearDiskCache()
        withContext(AppConstants.primaryConfig) {
            Glide.get(ApplicationContext.context).apply {
                clearMemory()
            }
        }
    } catch (e: Exception) {
        e.reportException()
        return
    }

    try {
        // The keys are copied to a list before removal, so the loop walks a fixed snapshot rather
        // than the cache's live key set.
        ExoPlayerCacheUtils.createCacheFactory(ExoPlayerCacheUtils, ApplicationContext.context).cache?.let { simpleCache ->
            val keys = simpleCache.keys.toList()
            for (key in keys) {
                simpleCache.removeResource(key)
            }
        }
    } catch (e: Exception) {
        e.reportException()
    }
}
