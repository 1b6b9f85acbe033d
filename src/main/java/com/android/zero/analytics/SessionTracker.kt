/*
 * Keeps one mutable record per content id in a shared map guarded by a lock on that map. The mark
 * methods create or update records. markSeenOnServer drains the map into one batch and posts it on
 * the IO dispatcher. If the post fails, it merges the batch back into whatever was marked in the
 * meantime. Single events skip the map and are posted at once, with no retry.
 */
package com.android.zero.analytics

import android.util.Log
import app.net.gzip.BaseRemoteDataSource
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SessionTracker"

/**
 * Collects what this session did with each post (seen, read, media clicked or played, shared, failed
 * to play) and with product cards, and sends the batch to the server when a feed is refreshed or
 * left (markSeenOnServer). Items stay queued until the server answers 200, and are sent again with
 * the next batch otherwise.
 */
class SessionTracker {

    /**
     * Mutable so the mark methods can update it in place; seen and read are used as 0/1 flags,
     * while clicked and shared are counters.
     */
    data class PostItemAnalytics(
        var seen: Int = 0,
        var read: Int = 0,
        val id: String,
        var source: String? = null,
        var type: String = "post",
        var clicked: Int = 0,
        var shared: Int = 0,
        var campaignId: String? = null,
        var durationSec: Int? = null,
        var media: PostItemAnalyticsMedia? = null,
        var errorCode: Int? = null,
    )

    data class PostItemAnalyticsMedia(
        val mediaPlayPercent: Int,
        val totalPlaySec: Int,
        val mediaId: String?,
        val source: String?,
        val playerDuration: Long,
    )

    data class EventTrackRequest(
        val eventName: String,
        val data: JsonObject,
    )

    data class TrackPostRequest(
        val posts: List<PostItemAnalytics> = emptyList(),
        val events: List<EventTrackRequest> = emptyList(),
    )

    companion object {
        /**
         * Ordered by the first mark of each id; every read and structural change goes through
         * synchronized(items).
         */
        private val items = LinkedHashMap<String, PostItemAnalytics>()

        /**
         * Returns the existing record for id or creates one. A non-null source overwrites the
         * stored one, but type is set only on creation, so markProductSeen on an id first marked
         * with markSeen keeps type "post".
         */
        private fun item(id: String, source: String?, type: String = "post"): PostItemAnalytics =
            synchronized(items) {
                items.getOrPut(id) { PostItemAnalytics(0, 0, id, source, type) }
                    .also { if (source != null) it.source = source }
            }

        fun markSeen(id: String, postSource: String?) {
            item(id, postSource).seen = 1
        }

        fun markPostReads(id: String) {
            item(id, null).read = 1
        }

        fun markMediaClick(id: String, postSource: String? = null) {
            item(id, postSource).clicked++
        }

        fun markMediaPlayed(id: String, media: PostItemAnalyticsMedia) {
            item(id, media.source).media = media
        }

        fun markProductSeen(id: String, source: String?, durationSec: Int) {
            item(id, source, "product").apply {
                seen = 1
                this.durationSec = durationSec
            }
        }

        fun markProductClicked(id: String) {
            item(id, null, "product").clicked++
        }

        fun shareContent(id: String, type: String, postSource: String?, campaignId: String? = null) {
            item(id, postSource, type).apply {
                shared++
                if (campaignId != null) this.campaignId = campaignId
            }
        }

        fun deleteErrorPost(id: String, errorCode: Int) {
            item(id, null).errorCode = errorCode
        }

        /** Sends the queued items; onComplete runs on the main thread once the server has answered. */
        fun markSeenOnServer(onComplete: ((Boolean) -> Unit)? = null) {
            // Snapshot and clear in one locked step, so marks made while the request is in flight
            // go into fresh records and are neither lost nor sent twice.
            val batch = synchronized(items) { items.values.toList().also { items.clear() } }
            GlobalScope.launch(Dispatchers.IO) {
                // An empty batch counts as sent without any request; otherwise only the exact
                // response "200" counts as success.
                val sent = batch.isEmpty() ||
                    BaseRemoteDataSource.trackSession(TrackPostRequest(posts = batch)) == "200"
                if (!sent) {
                    synchronized(items) {
                        batch.forEach { old ->
                            val cur = items[old.id]
                            // Re-queue: an id with no newer record gets the old one back, now at
                            // the end of the order; otherwise the two records are merged.
                            if (cur == null) items[old.id] = old else mergeInto(cur, old)
                        }
                    }
                    Log.d(TAG, "session batch of ${batch.size} not sent")
                }
                // Runs with the outcome on the main dispatcher, after any re-queue merge has
                // finished.
                withContext(Dispatchers.Main) { onComplete?.invoke(sent) }
            }
        }

        /**
         * cur is the newer record. Flags take the maximum and counters add, so old clicked 2 plus
         * cur clicked 1 gives 3. Each nullable field keeps the newer value and falls back to the
         * older one only when the newer is null; id and type stay as in cur.
         */
        private fun mergeInto(cur: PostItemAnalytics, old: PostItemAnalytics) {
            cur.seen = maxOf(cur.seen, old.seen)
            cur.read = maxOf(cur.read, old.read)
            cur.clicked += old.clicked
            cur.shared += old.shared
            if (cur.source == null) cur.source = old.source
            if (cur.campaignId == null) cur.campaignId = old.campaignId
            if (cur.durationSec == null) cur.durationSec = old.durationSec
            if (cur.media == null) cur.media = old.media
            if (cur.errorCode == null) cur.errorCode = old.errorCode
        }

        /**
         * Sends one event outside the item batch; the response is ignored, so a failed send is
         * dropped.
         */
        fun trackEventOnServer(request: EventTrackRequest) {
            GlobalScope.launch(Dispatchers.IO) {
                BaseRemoteDataSource.trackSession(TrackPostRequest(events = listOf(request)))
            }
        }
    }
}
