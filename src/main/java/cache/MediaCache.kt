package cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Clears the image and video caches from places that can't suspend (e.g. the app going to the
 * background). The work itself is feed.videocache.clearCache, run on the IO pool.
 */
object MediaCache {

    fun clearCache() {
        CoroutineScope(Dispatchers.IO).launch {
            feed.videocache.clearCache()
        }
    }
}
