/*
 * Resolves stream URLs for alpha, beta and gamma media, remembers them by media id, queues them
 * for batched upload and precaches them one at a time. generateCDN drops repeated requests and
 * runs the origin's resolver on an IO coroutine. Each resolver's callback ends in recordCdn, which
 * stores the URL, may start updateToServer, and points precacheIndex back at currentMediaId before
 * calling precacheNext. precacheNext walks mediaIdsWithCdn from that index, skipping entries
 * without a URL, and uses busy to keep downloads one at a time. The @Synchronized methods share
 * the object's monitor.
 */
package precaching

import android.content.Context
import androidx.media3.common.util.UnstableApi
import app.config.MainIoDispatchers
import app.helpers.reportException
import app.models.ReleaseStage
import app.net.gzip.ApiClient
import app.network.VideoExtractor
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.EventTracker
import app.spread.AuthState
import app.spread.VideoExtractor as FbVideoFetcher
import app.spread.HttpClient
import app.spread.MediaCallback
import app.spread.TwitterVideoFetcher
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.dto.MediaCDNModel
import com.android.zero.feed.data.models.dto.MediaCDNRequstModel
import com.android.zero.precaching.AlphaResponse
import com.android.zero.precaching.MediaIdAndCdn
import feed.videocache.precacheThisUrl
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@UnstableApi
object MediaPreCaching {
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * When false, precacheNext returns at once, but URLs are still resolved, recorded and queued
     * for upload.
     */
    var enabled = true
    /**
     * generateCDN fills this with "" and recordCdn overwrites it. The key being present at all is
     * enough to block another generation for that id.
     */
    private val cdnByMediaId = mutableMapOf<String, String>()
    /**
     * Marks ids whose generation has started. generateCDN checks it together with cdnByMediaId.
     */
    private val inProgress = hashMapOf<String, Boolean>()
    /**
     * Models waiting for upload. The copy-on-write list lets updateToServer take a snapshot and
     * remove it while recordCdn keeps adding.
     */
    val pendingModels = CopyOnWriteArrayList<MediaCDNModel>()
    /**
     * Ids in the order they were requested, with their URLs once known. precacheIndex is a
     * position in this list.
     */
    private val mediaIdsWithCdn = CopyOnWriteArrayList<MediaIdAndCdn>()
    /**
     * Keeps a second upload from starting while one is still running.
     */
    private var updatingToServer = false
    /**
     * Set while a precache runs, so only one runs at a time; it is cleared when that one is done.
     */
    private var busy = false
    /**
     * recordCdn restarts precaching at the first entry for this id. If the id is absent, the index
     * becomes -1 and precacheNext stops.
     */
    var currentMediaId: String? = null
    private var precacheIndex = 0

    /**
     * For a known id, the callback gets the stored value at once, and that value is "" while
     * generation is still running. For an id that is only in progress, the callback is never
     * called. A new id is reserved before the coroutine starts, so a second call for it returns
     * early.
     */
    @Synchronized
    fun generateCDN(mediaOriginId: String, originUrl: String?, originId: String?, mediaOrigin: String, saveToServer: Boolean = false, withDimensions: Boolean = false, cdnUrl: (String?) -> Unit = DefaultCdnCallback){
        if (cdnByMediaId.containsKey(mediaOriginId) || inProgress.containsKey(mediaOriginId)) {
            if (cdnByMediaId.containsKey(mediaOriginId)) {
                cdnUrl(cdnByMediaId[mediaOriginId])
            }
            return
        }
        inProgress[mediaOriginId] = true
        cdnByMediaId[mediaOriginId] = ""
        mediaIdsWithCdn.add(MediaIdAndCdn(mediaOriginId, null))

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The origin name is uppercased, so "beta" selects BETA. An unknown name makes
                // valueOf throw, and the catch below reports it.
                when (ReleaseStage.valueOf(mediaOrigin.uppercase())) {
                    ReleaseStage.ALPHA -> {
                        // Duration and orientation are forwarded to recordCdn only when
                        // withDimensions is set.
                        precacheAlpha(mediaOriginId, quality = FirebaseRemoteConfigUtil.getMediaQuality().alpha.toInt(), cdnUrl = { alphaResponse ->
                            if(alphaResponse == null) EventTracker.trackEvent("ALPHA_CDN_NOT_FOUND", false)
                            cdnUrl(alphaResponse?.cdnUrl)
                            recordCdn(alphaResponse?.cdnUrl, mediaOriginId, originUrl, originId, if(withDimensions) alphaResponse?.duration else null, if(withDimensions) alphaResponse?.orientation else null, mediaOrigin = mediaOrigin, saveToServer = saveToServer)
                        })

                    }
                    ReleaseStage.BETA -> {
                        // A null URL is tracked as an event and still reaches the caller's
                        // callback, but recordCdn ignores it.
                        precacheBeta(mediaOriginId, quality = FirebaseRemoteConfigUtil.getMediaQuality().beta, cdnUrl = { cdn ->
                            if(cdn == null) EventTracker.trackEvent("BETA_CDN_NOT_FOUND", false)
                            cdnUrl(cdn)
                            recordCdn(cdn, mediaOriginId, originUrl, originId, mediaOrigin = mediaOrigin, saveToServer = saveToServer)
                        })
                    }
                    ReleaseStage.GAMMA -> {
                        precacheGamma(mediaOriginId, quality = FirebaseRemoteConfigUtil.getMediaQuality().gamma, cdnUrl = { cdn ->
                            if(cdn == null) EventTracker.trackEvent("GAMMA_CDN_NOT_FOUND", false)
                            cdnUrl(cdn)
                            recordCdn(cdn, mediaOriginId, originUrl, originId, mediaOrigin = mediaOrigin, saveToServer = saveToServer)
                        })
                    }
                    // DELTA and OMEGA origins have no resolver, so no URL is generated for them.
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.reportException()
            }
        }
    }

    /**
     * Runs on the caller's thread: it extracts the stream list, then downloads. An exception or an
     * empty result is reported as onResult(null, null), which AlphaVideoCallback turns into
     * callback(null).
     */
    fun precacheAlpha(mediaId: String, context: Context = ApplicationContext.context, quality: Int = 18, cdnUrl: (AlphaResponse?) -> Unit) {
        val alphaVideoUrl = "https://www.youtube.com/watch?v=$mediaId"
        val extractor = VideoExtractor(context)
        CommonUtils.logDebug("MediaPrecaching", "alpha: $alphaVideoUrl")
        extractor.listener = AlphaVideoCallback(cdnUrl, quality)
        extractor.listener?.onFailure()
        extractor.cookies = ""

        extractor.client?.cancelAll()
        extractor.url = alphaVideoUrl
        try {
            extractor.extract()
        } catch (th: Exception) {
            th.printStackTrace()
            extractor.listener?.onResult(null, null)
            return
        }
        val result = extractor.result
        // An empty result skips the download and is reported as a failure.
        if (result == null || result.isEmpty()) {
            extractor.listener?.onResult(null, null)
            return
        }
        try {
            extractor.download()
        } catch (th: Exception) {
            th.printStackTrace()
            extractor.listener?.onResult(null, null)
        }
    }

    /**
     * Runs on the caller's thread. Any exception, or a URL not starting with http, is reported as
     * onVideoReady(null, null), which BetaVideoCallback turns into callback(null).
     */
    fun precacheBeta(mediaId: String, context: Context = ApplicationContext.context, quality: String = "480p", cdnUrl: (String?) -> Unit) {
        val betaVideoUrl = "https://www.facebook.com/watch?v=${mediaId}"
        val fetcher = FbVideoFetcher(context)
        CommonUtils.logDebug("MediaPrecaching", "beta url: $betaVideoUrl")
        val betaVideoCallback = BetaVideoCallback(cdnUrl, betaVideoUrl, quality)
        fetcher.listener = betaVideoCallback
        fetcher.listener?.onFailure()
        fetcher.fetcher?.release()
        fetcher.url = betaVideoUrl
        if (betaVideoUrl.isNotEmpty() && betaVideoUrl.startsWith("http", ignoreCase = true)) {
            try {
                fetcher.fetch()
            } catch (th: Exception) {
                th.printStackTrace()
                fetcher.listener?.onVideoReady(null, null)
            }
        } else {
            fetcher.listener?.onVideoReady(null, null)
        }
    }

    /**
     * Builds the status URL and derives the API URL from it. It then requests the tweet directly
     * with cached tokens when they are fresh, and otherwise sends a plain request whose
     * MediaCallback continues the fetch. Each early exit and each exception calls onResult(null,
     * null).
     */
    fun precacheGamma(mediaId: String, context: Context = ApplicationContext.context, quality: String = "360p", cdnUrl: (String?) -> Unit) {
        val gammaVideoUrl = "https://www.twitter.com/watch/status/" + mediaId
        val fetcher = TwitterVideoFetcher(context)
        CommonUtils.logDebug("MediaPrecaching", "gamma url: $gammaVideoUrl")
        val gammaVideoCallback = GammaVideoCallback(gammaVideoUrl, quality, cdnUrl)
        fetcher.listener = gammaVideoCallback
        fetcher.listener?.onFailure()
        fetcher.cancel()
        if (gammaVideoUrl.isEmpty()) {
            fetcher.listener?.onResult(null, null)
            return
        }
        fetcher.tweetUrl = gammaVideoUrl
        // apiUrl is cleared so that the check below passes only if buildGraphqlUrl sets a usable
        // URL.
        fetcher.apiUrl = ""
        try {
            fetcher.buildGraphqlUrl()
        } catch (th: Exception) {
            th.printStackTrace()
            fetcher.listener?.onResult(null, null)
            return
        }
        if (fetcher.apiUrl.isEmpty() || !fetcher.apiUrl.startsWith("http", ignoreCase = true)) {
            fetcher.listener?.onResult(null, null)
            return
        }
        try {
            // Cached tokens are reused for up to 1800 seconds, then cleared
            var useCachedTokens = false
            if (AuthState.bearerToken.isNotEmpty() && AuthState.guestToken.isNotEmpty()) {
                // The age is in seconds, so tokens stamped 2,000,000 ms ago give 2000, which is at
                // least 1800. The tokens are then cleared, and the code falls through to a fresh
                // request.
                val diff =  (Calendar.getInstance(TimeZone.getDefault()).timeInMillis - AuthState.timestamp) / 1000
                if (diff >= 1800L) {
                    AuthState.bearerToken = ""
                    AuthState.guestToken = ""
                    AuthState.timestamp = Calendar.getInstance(TimeZone.getDefault()).timeInMillis
                }else{
                    useCachedTokens = true
                }
            }
            if (useCachedTokens) {
                fetcher.bearerToken = AuthState.bearerToken
                fetcher.guestToken = AuthState.guestToken
                // This skips the client setup below.
                return fetcher.requestTweet()
            }
            // An existing client is reused after its pending requests are cancelled.
            if (fetcher.client == null) {
                fetcher.client = HttpClient(fetcher.context)
            } else {
                fetcher.cancel()
            }
            fetcher.client!!.request(false, fetcher.tweetUrl, null, null, false, null, MediaCallback(fetcher))
        } catch (th: Exception) {
            th.printStackTrace()
            fetcher.listener?.onResult(null, null)
        }
    }

    /** The URL recorded for mediaId; "" while its generation is still running, null if never asked. */
    @Synchronized
    fun getCachedCdn(mediaId: String): String? = cdnByMediaId[mediaId]

    /**
     * A null URL changes nothing. With saveToServer, the model is queued, and an upload starts
     * once more than 7 are pending (the 8th model), if none is running and remote config allows
     * it. The URL is then stored, the precache position is reset to the current media, and
     * precaching is resumed.
     */
    @Synchronized
    fun recordCdn(
        cdn: String?,
        mediaId: String,
        originUrl: String?,
        originId: String?,
        duration: Int? = null,
        orientation: Int? = null,
        mediaOrigin: String? = null,
        saveToServer: Boolean = false
    ) {
        if(cdn == null) return
        if (saveToServer){
            val mediaCDNModel = MediaCDNModel(
                mediaId,
                cdn,
                originUrl,
                originId,
                duration,
                orientation,
                mediaOrigin
            )

            pendingModels.add(mediaCDNModel)
            if (pendingModels.size > 7 && !updatingToServer && FirebaseRemoteConfigUtil.canSaveCdnToServer()) {
                updateToServer()
            }
        }
        cdnByMediaId[mediaId] = cdn
        val cdnElem = mediaIdsWithCdn.find { it.mediaId == mediaId }
        if (cdnElem != null) {
            cdnElem.cdn = cdn
        }
        mediaIdsWithCdn.add(MediaIdAndCdn(mediaId, cdn))
        // Each recorded URL restarts precaching from the playing media, so entries at or after it
        // are downloaded first.
        precacheIndex = mediaIdsWithCdn.indexOfFirst { it.mediaId == currentMediaId }
        precacheNext()
    }

    /**
     * Returns early if another download runs (unless force is set), if nothing is recorded, if
     * precaching is disabled, or if the index is out of range. The index moves forward before its
     * entry is checked, so an entry with a null or "" URL is skipped by recursion. For example, an
     * empty entry at 2 leads straight to entry 3. The recursion ends at the end of the list.
     */
    @Synchronized
    fun precacheNext(force: Boolean = false) {
        if ((busy && !force) || cdnByMediaId.isEmpty() || !enabled || precacheIndex == -1 || precacheIndex >= mediaIdsWithCdn.size ) return
        val cdn = mediaIdsWithCdn[precacheIndex].cdn
        precacheIndex++
        if(cdn.isNullOrEmpty()){
            precacheNext()
            return
        }
        // busy is set before the launch, so calls made during the download return early. The
        // completion callback clears it and moves to the next entry.
        busy = true
        // The download blocks its thread, so it runs off the caller's (the player's is the main one).
        CoroutineScope(Dispatchers.IO).launch { precacheThisUrl(cdn) { busy = false; precacheNext() } }
    }

    /**
     * Uploads a snapshot of the pending models and, on success, removes only those, so models
     * added during the request stay queued. A failed response leaves all of them queued. An
     * exception is reported. The flag is cleared either way.
     */
    fun updateToServer() {
        if (pendingModels.isEmpty()) return
        updatingToServer = true

        GlobalScope.launch(MainIoDispatchers.secondaryConfig) {
            try {
                val models = pendingModels.toList()
                val api = ApiClient.getService(ApiConfig.apiBaseUrl)
                val res = api.uploadCdnMedia(
                    MediaCDNRequstModel(models)
                )
                if (res.isSuccessful) pendingModels.removeAll(models)
            } catch (ex: Exception) {
                ex.reportException()
            }
            updatingToServer = false
        }
    }
}
