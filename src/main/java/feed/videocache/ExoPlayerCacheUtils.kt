/*
 * Holds one shared media3 SimpleCache and a CacheDataSource.Factory built on it, and runs a
 * sequential pre-caching loop over a list of MediaItemCDNData. Callers fill the list with
 * setCdnItems, set currentIndex and call downloadNext. downloadNext takes the item at
 * currentIndex, advances the index and fetches the start of that media in an IO coroutine. Each
 * skipped, finished or cut-off download calls downloadNext again, so the loop runs until the index
 * passes the end of the list or pre-caching is switched off.
 */
package feed.videocache

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import app.helpers.reportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

@UnstableApi
object ExoPlayerCacheUtils {

    /**
     * Built on first access; creating it reads cache, so both lazies are resolved the first time.
     */
    private val cacheFactoryLazy = lazy { createCacheFactory(this, ApplicationContext.context) }
    val cacheFactory: CacheDataSource.Factory
        get() = cacheFactoryLazy.value

    /**
     * Files go under cacheDir/exo, and the evictor drops least recently used content once the
     * total passes 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private val cacheLazy = lazy {
        SimpleCache(
            File(ApplicationContext.context.cacheDir.absolutePath + "/exo"),
            LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024L),
            StandaloneDatabaseProvider(ApplicationContext.context)
        )
    }
    val cache: SimpleCache
        get() = cacheLazy.value

    /**
     * Misses are read upstream through DefaultDataSource over DefaultHttpDataSource, hits are read
     * from files, and writes go through CacheDataSink in 5 MiB fragments.
     * FLAG_IGNORE_CACHE_ON_ERROR makes a cache error fall back to the upstream source instead of
     * failing the read.
     */
    fun createCacheFactory(exoCache: ExoPlayerCacheUtils, context: Context): CacheDataSource.Factory {
        val upstreamFactory = lazy {
            DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory()
            )
        }
        return CacheDataSource.Factory()
            .setCache(exoCache.cache)
            .setUpstreamDataSourceFactory(upstreamFactory.value)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(exoCache.cache)
                    .setFragmentSize(5 * 1024 * 1024L)
            )
            .setFlags(
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
            )
    }

    var currentDownloader: ProgressiveDownloader? = null
    var cdnItems: CopyOnWriteArrayList<MediaItemCDNData> = CopyOnWriteArrayList<MediaItemCDNData>()
    /**
     * -1 means no position is set; downloadNext and startGeneratingCDN both do nothing while the
     * index is -1 or past the end of cdnItems.
     */
    var currentIndex = -1
    var currentUri: Uri? = null
    var isDownloading = false
    var isPreCachingEnabled = true
    var currentJob: Job? = null
    val scope = CoroutineScope(Dispatchers.Main)

    fun downloadNext() {
        try {
            if (!isPreCachingEnabled) {
                return
            }
            // This also covers an empty list.
            if (currentIndex == -1 || currentIndex >= cdnItems.size) {
                return
            }
            val tempCurrentMediaItem = cdnItems[currentIndex]
            val currentItem: Uri
            // A non-empty cdnUrl takes precedence over the item's own uri.
            if (tempCurrentMediaItem.cdnUrl.isNullOrEmpty().not()) {
                currentItem = Uri.parse(tempCurrentMediaItem.cdnUrl)
            } else {
                currentItem = tempCurrentMediaItem.uri
            }
            // The index moves on before any skip or launch, so the recursive and callback calls
            // always take the following item.
            currentIndex++

            // Items that still wait for a CDN url are skipped
            if (!tempCurrentMediaItem.mediaOriginId.isNullOrEmpty() && tempCurrentMediaItem.cdnUrl.isNullOrEmpty()) {
                downloadNext()
                return
            }

            val mediaItem = MediaItem.fromUri(currentItem)
            val downloader = ProgressiveDownloader(mediaItem, cacheFactory)
            currentDownloader = downloader
            currentUri = currentItem

            // download blocks, so it runs in a new IO-dispatched scope. If remote config disallows
            // pre-caching, the chain stops there without calling downloadNext.
            CoroutineScope(Dispatchers.IO).launch {
                if (!FirebaseRemoteConfigUtil.isPreCachingAllow) return@launch

                // If the first 512 * 1024 = 524,288 bytes under the URI string key are already
                // cached, the item is skipped and the next one is started.
                if (cache.isCached(currentItem.toString(), 0, 512 * 1024L)) {
                    downloadNext()
                    return@launch
                }

                if ((runCatching {
                        val startingTime = System.currentTimeMillis()
                        isDownloading = true
                        // Once more than 500 * 1024 = 512,000 bytes have arrived, the download is
                        // cancelled and the next item is started from inside the progress
                        // callback.
                        downloader.download { _, bytesDownloaded, _ ->
                            if (bytesDownloaded > 500 * 1024) {
                                downloader.cancel()
                                isDownloading = false
                                downloadNext()
                            }
                        }
                    }
                        .onFailure {
                            isDownloading = false
                            if (it is InterruptedException) return@onFailure
                            it.printStackTrace()
                            if (it is CancellationException) return@onFailure
                            isDownloading = false
                            downloadNext()
                        }).isSuccess) {
                    isDownloading = false
                    downloadNext()
                }
            }
        } catch (e: Exception) {
            e.reportException()
        }
    }

    fun setCdnItems(
        list: List<MediaItemCDNData>
    ) {
        // The list is refilled in place and currentIndex is left as it was, so the caller sets the
        // index that matches the new list.
        this.cdnItems.clear()
        this.cdnItems.addAll(list)
    }
}
