/*
 * Loads feed pages for Android Paging, each keyed by a Request that carries a URI. A load fetches
 * through the remote fetcher or else the fallback fetcher, maps the result through
 * PageResponseMapper, and walks past empty pages while a next link exists. Failures on general
 * feed requests fall back to Firestore: handleApiException picks a location from saved address
 * data, loadWidgetData follows each result's fallback chain up to a bounded count, and
 * fetchFirestoreWidget turns the Firestore callbacks into a suspend call.
 * CommonViewModel.isFallBackFeed is shared state, set true when the Firestore path is entered and
 * false after a normal feed URL load.
 */
package app.feed.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feed.fallback.FallbackPageFetcher
import app.feed.mapper.PageResponseMapper
import app.feed.remote.RemotePageFetcher
import app.links.appendQuery
import app.net.gzip.ApiClient
import app.share.CommonUtils
import app.share.EventTracker
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.PageResponse
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.data.models.geocode.KeyValue
import com.android.zero.feed.domain.data.WidgetResponse
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.viewmodels.CommonViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * keyReuseSupported defaults to true, which lets Paging accept a returned key equal to one already
 * used without treating it as an error.
 */
class WidgetPagingDataSource(
    val defaultRequest: Request?,
    val serverResponseParser: PageResponseMapper,
    val scope: CoroutineScope,
    val fallbackFetcher: FallbackPageFetcher?,
    val remoteFetcher: RemotePageFetcher?,
    override val keyReuseSupported: Boolean = true
) : PagingSource<Request, WidgetViewConfig>() {
    /**
     * A refresh (pull-to-refresh, invalidate) starts the feed again from its first page,
     * defaultRequest, rather than from the page last shown.
     */
    override fun getRefreshKey(state: PagingState<Request, WidgetViewConfig>): Request? = null

    override suspend fun load(params: LoadParams<Request>): LoadResult<Request, WidgetViewConfig> {
        // Both the first load and every refresh arrive with a null key, so they start from
        // defaultRequest; if that is also null, the !! below throws and the catch block turns it
        // into LoadResult.Error.
        val request: Request? = params.key ?: defaultRequest
        return try {
            // A null from both fetchers or from the mapper makes !! throw, so that case takes the
            // same catch path as a network failure.
            var response = getResponse(fallbackFetcher, remoteFetcher, request!!, scope)!!
            var widgetResponse: WidgetResponse = serverResponseParser.map(response)!!
            if (widgetResponse.widgetList.isEmpty()) {
                val url = request.uri
                // An empty page with a 200 status is tracked; isFirstCall is true when the URI has
                // no paginationRef, so a plain feed URI gives isFirstCall:true.
                if (!url.isNullOrEmpty() && response.statusCode?.startsWith("200") == true) {
                    val eventData = "isFirstCall:${!url.contains("paginationRef")}" +
                            ", hasNextPage:${!response.nextUrl.isNullOrEmpty()}"
                    EventTracker.trackEventWithData("empty_response", eventData, false)
                }
            }
            // Skip empty pages while the server still points to a next page.
            while (widgetResponse.widgetList.isEmpty() && !widgetResponse.next.isNullOrEmpty()) {
                // Follow-up requests carry only the next URI, and response ends up holding the
                // last page fetched, so the status check below judges that page rather than the
                // first.
                val nextRequest = Request(uri = widgetResponse.next)
                response = getResponse(fallbackFetcher, remoteFetcher, nextRequest, scope)!!
                widgetResponse = serverResponseParser.map(response)!!
            }

            if (CommonUtils.isFeedUrl(request.uri!!)) {
                CommonViewModel.isFallBackFeed = false
            }

            // Only a status that is present and does not start with 200 counts as an API error; a
            // null or empty status falls through, and the page is returned as mapped.
            if (response.statusCode?.startsWith("200") != true) {

                if (!response.statusCode.isNullOrEmpty()) {
                    EventTracker.trackEventWithData("feed_api_error_code", response.statusCode, false)

                    // Requests for all categories, or with no cat= parameter at all, get the
                    // Firestore fallback; a specific category such as cat=news just returns the
                    // error.
                    if (request.toString().contains("cat=all") || !request.toString().contains("cat=")) {
                        return handleApiException(request, Exception("Api Error"))
                    } else {
                        return LoadResult.Error(Exception("Api Error"))
                    }
                }

            }
            LoadResult.Page(
                data = widgetResponse.widgetList,
                prevKey = if (widgetResponse.previous.isNullOrEmpty()) {
                    null
                } else {
                    Request(uri = widgetResponse.previous)
                },
                nextKey = if (widgetResponse.next.isNullOrEmpty()) {
                    null
                } else {
                    Request(uri = widgetResponse.next)
                },
            )
        } catch (exception: Exception) {
            if (exception is UnknownHostException) {
                try {
                    // Waits one second, then retries the same URI through ApiClient. If that
                    // also throws, the error is routed as any other exception would be.
                    delay(1000)
                    handleUnknownException(request!!, exception)
                } catch (e: Exception) {
                    // The original UnknownHostException is what gets tracked here, not the retry's
                    // failure.
                    EventTracker.trackEventWithData("api_error_reason", exception.message, false)
                    EventTracker.trackEventWithData("API_ERROR", request?.uri!!, false)
                    if (request.toString().contains("cat=all") || !request.toString().contains("cat=")) {
                        handleApiException(request!!, exception)
                    } else {
                        LoadResult.Error(exception)
                    }
                }
            } else {
                // Any other exception goes straight to the category routing; if the Firestore
                // fallback itself throws, the original exception is returned as the error.
                try {
                    EventTracker.trackEventWithData("api_error_reason", exception.message, false)
                    EventTracker.trackEventWithData("API_ERROR", request?.uri ?: "uri_is_missing", false)
                    CommonUtils.logDebug("WidgetPagingDataSource", "cache called")
                    if (request.toString().contains("cat=all") || !request.toString().contains("cat=")) {
                        handleApiException(request!!, exception)
                    } else {
                        LoadResult.Error(exception)
                    }
                } catch (e: Exception) {
                    LoadResult.Error(exception)
                }
            }
        }
    }

    /**
     * Sets isFallBackFeed before any check, so the flag is true even when this returns an error.
     * Only feed URIs not already marked fromFirebase query Firestore, which stops a page that came
     * from Firestore from triggering the fallback again.
     */
    suspend fun handleApiException(
        request: Request,
        exception: Exception
    ): LoadResult<Request, WidgetViewConfig> {
        CommonViewModel.isFallBackFeed = true
        if (CommonUtils.isFeedUrl(request.uri!!) && !request.toString().contains("fromFirebase")) {
            val preferences: SharedPreferences =
                ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            // ADDRESS_DATA is stored JSON for a GeocoderDataSet; when it is missing or empty or
            // has no current location, a fixed country key and id are used instead.
            val addressData = preferences.getString("ADDRESS_DATA", "")
            val geocoderDataSet = if (addressData.isNullOrEmpty()) {
                null
            } else {
                GsonHelper.fromJson(addressData, GeocoderDataSet::class.java)
            }

            val currentLocation =
                geocoderDataSet?.geoLocation?.getCurrentLocation() ?: KeyValue(
                    "country",
                    "9964b923-5389-4a1a-8e5f-2f4f58e4e98d"
                )
            val key = currentLocation.key
            val value = currentLocation.value
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                val widgetResponse =
                    fetchFirestoreWidget("Feed", key, value)
                // With a count of 3, at most three Firestore results are examined for widgets
                // before the original exception is returned.
                return loadWidgetData(widgetResponse, exception, 3, request)
            } else {
                EventTracker.trackEvent("feed_error_shown", false)
                return LoadResult.Error(exception)
            }

        } else {
            return LoadResult.Error(exception)
        }
    }

    /**
     * Retries the same URI once through ApiClient's network service. An unsuccessful HTTP reply
     * rethrows the original exception, and every exception is tracked and rethrown, so on failure
     * load's nested catch decides the final result.
     */
    suspend fun handleUnknownException(
        request: Request,
        exception: Exception
    ): LoadResult<Request, WidgetViewConfig> {
        try {
            EventTracker.trackEventWithData("direct_lb", "requested", false)
            val networkResponse =
                ApiClient.getNetworkService().fetchFeedPage("${request.uri}")
            if (!networkResponse.isSuccessful) {
                EventTracker.trackEventWithData("direct_lb", "fail", false)
                throw exception
            } else {
                EventTracker.trackEventWithData("direct_lb", "success", false)
                val pageResponse = networkResponse.body()
                val feedPage = pageResponse?.feedPageResponse
                // A missing body leaves feedPage null, so the cast throws and goes through the
                // same tracked rethrow.
                val response = serverResponseParser.map(feedPage as PageResponse)
                val widgetList: List<WidgetViewConfig> = response!!.widgetList
                val prevKey = if (response.previous.isNullOrEmpty()) {
                    null
                } else {
                    Request(uri = response.previous)
                }
                val nextKey = if (response.next.isNullOrEmpty()) {
                    null
                } else {
                    Request(uri = response.next)
                }
                return LoadResult.Page(widgetList, prevKey, nextKey)
            }
        } catch (e: Exception) {
            EventTracker.trackEventWithData("direct_lb", "exception: $e", false)
            throw e
        }
    }


    // Follows Firestore fallbacks until a non-empty page is found or count runs out.
    suspend fun loadWidgetData(
        widgetResponse: WidgetResponse?,
        exception: Exception,
        count: Int,
        request: Request
    ): LoadResult<Request, WidgetViewConfig> {
        if (count <= 0) {
            return LoadResult.Error(exception)
        }
        Log.d("WidgetPagingDataSource", "Loading started")
        // A null result, such as the one the failure listener gives, ends the chain with the
        // original exception.
        if (widgetResponse == null) {
            Log.d("WidgetPagingDataSource", "return error finally")
            return LoadResult.Error(exception)
        } else if (widgetResponse.widgetList.isNotEmpty()) {
            Log.d("WidgetPagingDataSource", "return data page")
            EventTracker.trackEvent("feed_backup_shown", false)
            // The next key appends fromFirebase=true to the original URI; loading that key makes a
            // normal request, and if that fails, handleApiException returns an error instead of
            // querying Firestore again.
            return LoadResult.Page(
                widgetResponse.widgetList,
                if (widgetResponse.previous.isNullOrEmpty()) {
                    null
                } else {
                    Request(uri = widgetResponse.previous)
                },
                Request(request.uri?.appendQuery("fromFirebase=true"))
            )
        } else if (widgetResponse.fallbackFeed == null || !widgetResponse.fallbackFeed.isValid()) {
            Log.d("WidgetPagingDataSource", "empty")
            val widgetResponse =
                fetchFirestoreWidget("Feed", "country", "9964b923-5389-4a1a-8e5f-2f4f58e4e98d")
            EventTracker.trackEventWithData(
                "fall_back_global_data",
                count.toString(),
                false
            )
            return loadWidgetData(widgetResponse, exception, count - 1, request)
        } else {
            CommonUtils.logDebug("WidgetPagingDataSource", "empty")
            val widgetResponse = fetchFirestoreWidget(
                widgetResponse.fallbackFeed.collection,
                widgetResponse.fallbackFeed.key, widgetResponse.fallbackFeed.value
            )
            return loadWidgetData(widgetResponse, exception, count - 1, request)
        }
    }

    /**
     * Asks the remote fetcher first; the fallback fetcher is used only when there is no remote
     * fetcher or it returns null, and if both give null the result is null.
     */
    suspend fun getResponse(
        fallbackFetcher: FallbackPageFetcher?, remoteFetcher: RemotePageFetcher?,
        request: Request, scope: CoroutineScope
    ): PageResponse? {
        var response: PageResponse? = null
        remoteFetcher?.let {
            response = it.get(request, scope)
        }
        response ?: fallbackFetcher?.let { response = it.get(request, scope) }
        return response
    }

    /**
     * Suspends until the Firestore query reports back through QueryCompleteListener or
     * QueryFailureListener, which resume the coroutine with a mapped response, an empty response
     * carrying fallback details, or null.
     */
    suspend fun fetchFirestoreWidget(
        collection: String,
        key: String,
        value: String
    ): WidgetResponse? = suspendCancellableCoroutine { continuation ->
        val settings =
            FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build()
        val firestore = FirebaseFirestore.getInstance()
        val collectionReference =
            firestore.collection(collection).whereEqualTo(key, value)
        // The fallback fields start empty; the completion listener fills them from any matching
        // document that names a fallback.
        val usedFallbackKey = ""
        val usedFallbackValue = ""
        collectionReference.get().addOnCompleteListener(
            QueryCompleteListener(
                key,
                value,
                usedFallbackKey,
                usedFallbackValue,
                this,
                continuation,
                collection
            )
        ).addOnFailureListener(
            QueryFailureListener(
                continuation
            )
        )
    }
}
