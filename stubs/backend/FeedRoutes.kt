/*
 * Part of the backend replacement (see BackendServer): the routes of the feeds and post screens
 * (the feed link, a post's comment pages, a topic's discussion page), answered from BackendStore and the request.
 */
package backend

import backend.BackendStore.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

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

/**
 * The cards the home tab's first page holds besides posts (the seed's "feedCards", by position), each built
 * from the store by its "ty"; none on other feeds and pages. The home tab asks for ty=FEED_CARD_V2 and no cat.
 */
internal fun BackendServer.feedCards(call: BackendServer.Call, from: Int): List<Pair<Int, JsonObject>> {
    if (from != 0 || call.params["ty"] != "FEED_CARD_V2" || call.params["cat"] != null) return emptyList()
    return store.feedCards.map { it.asJsonObject }.sortedBy { it.get("at").asInt }.mapNotNull { seed ->
        val ty = seed.str("ty") ?: return@mapNotNull null
        feedCard(ty, seed, call)?.let { data -> seed.get("at").asInt to JsonObject().apply {
            addProperty("id", "card-$ty")
            addProperty("ty", ty)
            data.entrySet().forEach { (k, v) -> add(k, v) }
        } }
    }
}

/** One card's fields besides id and ty, from the store; null for a type the backend doesn't build. */
private fun BackendServer.feedCard(ty: String, seed: JsonObject, call: BackendServer.Call): JsonObject? {
    return when (ty) {
        // DiscussionCardDataConfig: a topic's page (as the discussion screen gets it) with its links.
        "discussion_card" -> store.topic(seed.str("topic").orEmpty())?.let { topic -> JsonObject().apply { add("data", topic.apply {
            addProperty("subTitle", seed.str("subTitle"))
            addProperty("discussionDeepLink", "myapp://discussion?title=${java.net.URLEncoder.encode(topic.str("title"), "UTF-8")}&id=${seed.str("topic")}")
            addProperty("creationDeepLink", "myapp://create_post")
        }) } }
        // PollWidgetDataConfig: the open polls of the posts, as the viewer sees them.
        "active_polls" -> JsonObject().apply {
            addProperty("displayDes", seed.str("title"))
            add("details", JsonArray().apply {
                synchronized(store) { store.posts.mapNotNull { it.getAsJsonObject("poll") } }
                    .forEach { add(store.renderPoll(it, call.viewer, baseUrl)) }
            })
        }
        // WelcomeCardWidgetDataConfig: the seed's greeting to a newcomer.
        "welcome_card" -> JsonObject().apply { addProperty("subtitle", seed.str("subtitle")); add("messages", seed.get("messages")) }
        else -> null
    }
}
