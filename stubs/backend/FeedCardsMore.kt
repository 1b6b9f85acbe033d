/*
 * Part of the backend replacement (see BackendServer): the home feed's second group of cards besides posts
 * (the seed's "moreFeedCards": a post's comment card, horizontal and vertical feeds, headlines, trending topics,
 * a YouTube card, a web card and a generic card), each built from the store by its "ty". FeedRoutes builds the first group.
 */
package backend

import backend.BackendStore.Companion.absolute
import backend.BackendStore.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder

/**
 * Places this group's cards in the home tab's first page (ty=FEED_CARD_V2, no cat) [list]: a card that stands for a
 * post of the page (a comment card) takes that post's place, the others go in at their positions.
 */
internal fun BackendServer.moreFeedCards(call: BackendServer.Call, from: Int, list: JsonArray) {
    if (from != 0 || call.params["ty"] != "FEED_CARD_V2" || call.params["cat"] != null) return
    store.moreFeedCards.map { it.asJsonObject }.sortedBy { it.get("at")?.asInt ?: 0 }.forEach { seed ->
        val card = moreFeedCard(seed.str("ty").orEmpty(), seed, call) ?: return@forEach
        val own = list.indexOfFirst { it.asJsonObject.str("id") == card.str("id") }
        if (own >= 0) list.set(own, card) else if (seed.get("at") != null) list.asList().add(minOf(seed.get("at").asInt, list.size()), card)
    }
}

/** One card (id and fields) from the store; null for a type this group doesn't build. */
private fun BackendServer.moreFeedCard(ty: String, seed: JsonObject, call: BackendServer.Call): JsonObject? {
    val latest = { params: Map<String, String> -> synchronized(store) { store.feed(params) }.take(seed.get("count")?.asInt ?: 3) }
    return when (ty) {
        // CommentCardDataConfig: a post (MediaPostData with its comment_data) shown as its discussion board, in the post's place
        // (the app's list keeps one item per id); its id is the post's, which the card's tap opens.
        "comment_card" -> synchronized(store) { store.post(seed.str("post").orEmpty())?.let { store.renderPost(it, ty, baseUrl, call.viewer) } }
        // HorizontalFeedDataConfig: a category's latest posts as the carousel's first items, the rest by its next link.
        "horizontal_feed" -> card(ty).apply {
            val cat = seed.str("cat").orEmpty()
            val posts = latest(mapOf("cat" to cat))
            addProperty("title", seed.str("title"))
            addProperty("seeAllText", seed.str("seeAllText"))
            addProperty("deep_link", "myapp://customList?title=${enc(seed.str("title"))}&feedUrl=v2/feed?cat=$cat")
            add("initialList", JsonArray().apply { posts.forEach { add(synchronized(store) { store.renderPost(it, "media_post", baseUrl, call.viewer) }) } })
            if (synchronized(store) { store.feed(mapOf("cat" to cat)) }.size > posts.size)
                addProperty("nextUrl", "$baseUrl/v2/feed?cat=$cat&ty=media_post&count=${posts.size}&paginationRef=${posts.size}")
        }
        // VerticalFeedDataConfig: one notification card (noti_test_card) listing the latest posts.
        "vertical_feed" -> card(ty).apply {
            addProperty("title", seed.str("title"))
            addProperty("seeAllText", seed.str("seeAllText"))
            addProperty("deep_link", "myapp://customList?title=${enc(seed.str("title"))}&feedUrl=v2/feed")
            add("initialList", JsonArray().apply { add(card("noti_test_card").apply { add("data", JsonObject().apply {
                add("items", JsonArray().apply { latest(emptyMap()).forEach { post -> add(JsonObject().apply {
                    addProperty("id", post.str("id"))
                    addProperty("title", store.users[post.str("userId")]?.str("name"))
                    addProperty("sub_title", post.str("title"))
                    addProperty("deep_link", postLink(post))
                    addProperty("image_url", absolute(post.getAsJsonArray("media")?.firstOrNull()?.asJsonObject?.str("url"), baseUrl))
                    addProperty("postSource", ty)
                }) } })
            }) }) })
        }
        // HeadlineDataConfig: a tab per category with posts, its posts' titles as headlines opening each post.
        "headlines_card" -> card(ty).apply { add("data", JsonObject().apply {
            listOf("appName", "headLine", "bottomText", "ctaText").forEach { addProperty(it, seed.str(it)) }
            addProperty("date", java.text.SimpleDateFormat("d MMM yyyy", java.util.Locale.ENGLISH).format(java.util.Date()))
            addProperty("deepLink", "myapp://customList?title=${enc(seed.str("ctaText"))}&feedUrl=v2/feed?type=distance")
            add("tabs", JsonArray().apply {
                store.categories.map { it.asJsonObject }.filter { it.str("cat_id") != "all" }.forEach { category ->
                    val posts = latest(mapOf("cat" to category.str("cat_id").orEmpty()))
                    if (posts.isNotEmpty()) add(JsonObject().apply {
                        addProperty("title", category.str("cat_name"))
                        addProperty("isSelected", size() == 0)
                        add("headlines", JsonArray().apply { posts.forEach { post -> add(JsonObject().apply {
                            addProperty("text", post.str("title")); addProperty("deepLink", postLink(post))
                        }) } })
                    })
                }
            })
        }) }
        // TrendingTopicsDataConfig: each topic (a category with posts) with its counts and its discussion link.
        "trending_topic_card" -> card(ty).apply { add("data", JsonObject().apply {
            add("header", JsonObject().apply { addProperty("title", seed.str("title")); addProperty("subTitle", seed.str("subTitle")) })
            addProperty("shareText", seed.str("shareText"))
            add("topics", JsonArray().apply {
                store.categories.map { it.asJsonObject.str("cat_id").orEmpty() }.filter { it != "all" }.forEach { id ->
                    val topic = store.topic(id)?.takeIf { it.get("postCount").asInt > 0 } ?: return@forEach
                    add(JsonObject().apply {
                        addProperty("topicId", id)
                        addProperty("displayName", topic.str("title"))
                        addProperty("postCount", topic.get("postCount").asInt)
                        addProperty("activityCount", topic.get("activityCount").asInt)
                        addProperty("hashtag", "#" + topic.str("title"))
                        addProperty("deeplink", "myapp://discussion?title=${enc(topic.str("title"))}&id=$id")
                    })
                }
            })
        }) }
        // YoutubeCardDataConfig: the seed's video (the host plays none) with its thumbnail from this server.
        "youtube_card" -> card(ty).apply { add("data", JsonObject().apply {
            listOf("ytId", "title", "ctaText", "shareText").forEach { addProperty(it, seed.str(it)) }
            addProperty("thumbnail", absolute(seed.str("thumbnail"), baseUrl))
            addProperty("shareEnabled", true)
            addProperty("isLive", false)
        }) }
        // WebCardWidgetDataConfig: the page the card shows (the host loads no outside page).
        "web_card" -> card(ty).apply { addProperty("url", seed.str("url")) }
        // GenericWidgetDataConfig: a banner in the feed's flow (not full screen) opening the post it names.
        "generic" -> card(ty).apply {
            listOf("title", "sub_title", "ctaText", "highLight").forEach { addProperty(it, seed.str(it)) }
            addProperty("image_url", absolute(seed.str("image_url"), baseUrl))
            addProperty("deep_link", synchronized(store) { store.post(seed.str("post").orEmpty()) }?.let { postLink(it) })
            addProperty("seenCount", synchronized(store) { store.post(seed.str("post").orEmpty())?.get("views")?.asInt ?: 0 })
            addProperty("isPromoted", false)
            addProperty("isFullScreen", false)
        }
        else -> null
    }
}

private fun card(ty: String) = JsonObject().apply { addProperty("id", "card-$ty"); addProperty("ty", ty) }

private fun postLink(post: JsonObject) = "https://www.myapp.example/post/${post.str("id")}"

private fun enc(s: String?) = URLEncoder.encode(s.orEmpty(), "UTF-8")
