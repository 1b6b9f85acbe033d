package paging

import com.android.zero.feed.data.models.dto.ResponseModel

/**
 * Loads a paged list one page at a time: each request is made with the key the previous page
 * gave (the first with [initialKey]). A null response is reported through [onError] and keeps the
 * current key, so the same page is asked for again on the next [loadNext].
 */
class ProfileRing<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> ResponseModel<Item>?,
    private val getNextKey: suspend (ResponseModel<Item>) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Item>, newKey: Key) -> Unit,
) {
    private var currentKey: Key = initialKey
    private var isMakingRequest = false

    suspend fun loadNext() {
        // A page already on its way is not asked for twice.
        if (isMakingRequest) return
        isMakingRequest = true
        onLoadUpdated(true)
        val result = onRequest(currentKey)
        isMakingRequest = false
        if (result == null) {
            onError(null)
            onLoadUpdated(false)
            return
        }
        currentKey = getNextKey(result)
        onSuccess(result.data.content_list, currentKey)
        onLoadUpdated(false)
    }
}
