/*
 * Reloads the fragment's feed with its current request after removing any id= query parameters,
 * and then turns off the swipe-refresh indicator.
 */
package app.customlist

import app.share.CommonUtils

class FeedRefreshAction(
    private val fragment: CustomListFragment,
) : (Boolean) -> Unit {
    override fun invoke(isManualRefresh: Boolean) {
        val feedRecycler = fragment.binding.customListRV
        CommonUtils.logDebug("ListFeedFragment", "Refreshing data ${feedRecycler.feedListArgument}")
        // Reload with the same request, minus any id= parameters in its query string
        val request = feedRecycler.feedListArgument.request?.copy(
            uri = feedRecycler.feedListArgument.request?.uri?.let { originalUri ->
                if (originalUri.isEmpty()) return@let null
                // Example: "feed?id=5&page=2" splits into "feed" and "id=5&page=2", keeps "page=2"
                // and gives "feed?page=2"; "feed?id=5" gives plain "feed". Any text after a second
                // "?" is dropped.
                val parts = originalUri.split("?")
                if (parts.size >= 2) {
                    var uri = parts[0]
                    val query = parts[1]
                    val params = query.split("&").filter { !it.startsWith("id=") }
                    if (params.isNotEmpty()) uri += "?" + params.joinToString("&")
                    uri
                } else originalUri
            }
        )

        feedRecycler.loadData(feedRecycler.feedListArgument.copy(request = request))
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
