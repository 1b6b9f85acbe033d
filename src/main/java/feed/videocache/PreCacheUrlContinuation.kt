/*
 * Pre-caches the start of one URL through the shared ExoPlayerCacheUtils factory, blocking the
 * calling thread, and reports back through doneCaching.
 */
package feed.videocache

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import app.share.CommonUtils
import java.util.concurrent.CancellationException

fun precacheThisUrl(
    url: String,
    doneCaching: () -> Unit
) {
    val mediaItem = MediaItem.fromUri(Uri.parse(url))
    val downloader = ProgressiveDownloader(mediaItem, ExoPlayerCacheUtils.cacheFactory)

    val currentUri = Uri.parse(url)
    // Nothing is downloaded when the first 512 KiB are already in the cache.
    if (ExoPlayerCacheUtils.cache.isCached(currentUri.toString(), 0, 512 * 1024L)) {
        doneCaching()
        return
    }

    val startingTime = System.currentTimeMillis()
    val downloaderRun = runCatching {
        // The download is cut off once more than 1024 * 1024 = 1,048,576 bytes have arrived, and
        // doneCaching is called right after the cancel.
        downloader.download { _, bytesDownloaded, _ ->
            if (bytesDownloaded > 1024 * 1024) {
                downloader.cancel()
                doneCaching()
            }
        }
    }
    if (downloaderRun.isSuccess) {
        CommonUtils.logDebug(
            "ExoCacheLogs - OTHER_PRE_CACHING",
            "2.Full cached in ${(System.currentTimeMillis() - startingTime) / 1000}s $currentUri"
        )
        doneCaching()
    }
    downloaderRun.onFailure {
        // A CancellationException does not call doneCaching here; any other failure is logged and
        // then calls it.
        if (it is CancellationException) return@onFailure
        CommonUtils.logDebug(
            "ExoCacheLogs - OTHER_PRE_CACHING",
            "> 3. Failed for $currentUri Error: $it"
        )
        doneCaching()
    }
}
