/*
 * Turns the result of a Firestore query into a WidgetResponse and resumes a waiting coroutine with
 * it. Each matching document's "data" field is parsed as a feed page, and the widgets of all
 * documents are merged into one page that goes through the data source's mapper. When nothing
 * usable comes back, the coroutine instead gets an empty widget list plus a FallbackFeed naming
 * the next query to try.
 */
package app.feed.data

import android.util.Log
import app.vaccination.states.GsonHelper
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.FallbackFeed
import com.android.zero.feed.data.models.FeedPage
import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.domain.data.WidgetResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CancellableContinuation

/**
 * usedFallbackKey and usedFallbackValue start as the caller passes them, and any document that
 * names a fallback overwrites them, so the last such document wins.
 */
internal class QueryCompleteListener(
    val key: String,
    val value: String,
    var usedFallbackKey: String,
    var usedFallbackValue: String,
    val dataSource: WidgetPagingDataSource,
    val continuation: CancellableContinuation<WidgetResponse?>,
    val collection: String
) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(it: Task<QuerySnapshot>) {
        if (it.isSuccessful) {
            Log.d("WidgetPagingDataSource", "feed come key: $key value: $value")
            val widgetList = ArrayList<WidgetDataConfig>()
            var feedPage: FeedPage? = null
            val result = it.result
            for (document in result) {
                // The data field is turned into text and every "media_post" in it is renamed
                // before parsing, so those entries are read under the FEED_CARD_V2 name.
                val json = "${document.data["data"]}".replace("media_post", "FEED_CARD_V2")
                val model = GsonHelper.fromJson(json, FeedPage::class.java)
                val fallbackKey = document.data["fallBack"]?.toString() ?: ""
                // fallBack holds the name of another field in the same document, and that field's
                // value becomes the fallback query value; both must be non-empty to be taken.
                val fallbackValue = document.data.get(fallbackKey)?.toString() ?: ""
                if (fallbackKey.isNotEmpty() && fallbackValue.isNotEmpty()) {
                    usedFallbackKey = fallbackKey
                    usedFallbackValue = fallbackValue
                }

                // The first document that parses to a non-null model supplies the page that later
                // receives the merged widget list.
                if (feedPage == null) {
                    feedPage = model
                }

                if (model != null) {
                    if (model.feedPageResponse?.data != null) {
                        model.feedPageResponse?.data?.let { it1 -> widgetList.addAll(it1) }
                    }
                }
            }

            // Every matching document contributes its widgets to the first page found.
            feedPage?.feedPageResponse?.data = widgetList
            if ((feedPage?.feedPageResponse?.data?.size ?: 0) > 0) {
                Log.d("WidgetPagingDataSource", "feed has data")
                val pageResponse = feedPage!!.feedPageResponse as PageResponse
                continuation.resume(dataSource.serverResponseParser.map(pageResponse), null)
            } else {
                Log.d("WidgetPagingDataSource", "feed has 0 data")
                val fallbackFeed = FallbackFeed(usedFallbackKey, collection, usedFallbackValue)
                continuation.resume(WidgetResponse(emptyList(), fallbackFeed = fallbackFeed), null)
            }
        } else {
            val fallbackFeed = FallbackFeed(usedFallbackKey, collection, usedFallbackValue)
            continuation.resume(WidgetResponse(emptyList(), fallbackFeed = fallbackFeed), null)
        }

    }
}
