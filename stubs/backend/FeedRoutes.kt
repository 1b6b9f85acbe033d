/*
 * Part of the backend replacement (see BackendServer): the routes of the feeds and post screens
 * (the feed link, a post's comment pages), answered from BackendStore and the request.
 */
package backend

/** The feed and post-screen routes; null for any other call. */
internal fun BackendServer.feedRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    return when {
        // A feed link (https://…/feed?query, DeepLinkHandler "feed") asks for its own path: the feed.
        call.method == "GET" && p == listOf("feed") -> 200 to feedPage(call, store.feed(call.params))
        else -> null
    }
}
