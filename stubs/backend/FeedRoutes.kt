/*
 * Part of the backend replacement (see BackendServer): the routes of the feeds and post screens
 * (the feed link, a post's comment pages, a topic's discussion page), answered from BackendStore and the request.
 */
package backend

/** The feed and post-screen routes; null for any other call. */
internal fun BackendServer.feedRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    return when {
        // A feed link (https://…/feed?query, DeepLinkHandler "feed") asks for its own path: the feed.
        call.method == "GET" && p == listOf("feed") -> 200 to feedPage(call, store.feed(call.params))
        // A page of a post's comments (the "next" link of a post's comment_data).
        call.method == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "post" && p[3] == "comments" ->
            store.commentPage(p[2], call.params["paginationRef"]?.toIntOrNull() ?: 0, baseUrl, call.viewer)?.let { 200 to it }
                ?: (404 to error("no post ${p[2]}"))
        // A trending topic's page (DiscussionFragment).
        call.method == "GET" && p == listOf("v1", "trendingTopic", "page") ->
            store.topic(call.params["topicId"].orEmpty())?.let { 200 to it } ?: (404 to error("no topic ${call.params["topicId"]}"))
        else -> null
    }
}
