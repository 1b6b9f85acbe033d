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
        // The people the viewer can call (an online_users card's row): user_call cards of the app's users, the viewer left out
        // (ids marked filter_false: the row loads again on each missed-call count, and its list drops ids it has seen).
        call.method == "GET" && p == listOf("v1", "call", "users") -> 200 to JsonObject().apply { add("data", JsonObject().apply {
            add("content_list", JsonArray().apply {
                synchronized(store) { store.users.values.filter { it.str("user_id") != call.viewer && it.str("name") != null && it.get("is_anon")?.asBoolean != true } }
                    .forEach { user -> add(JsonObject().apply {
                        addProperty("id", "call-" + user.str("user_id") + "-filter_false"); addProperty("ty", "user_call"); add("data", user)
                        addProperty("url", user.str("cUrl") ?: ""); addProperty("grid", call.params["grid"] == "true")
                    }) }
            })
        }) }
        // A trending topic's page (DiscussionFragment).
        call.method == "GET" && p == listOf("v1", "trendingTopic", "page") ->
            store.topic(call.params["topicId"].orEmpty())?.let { 200 to it } ?: (404 to error("no topic ${call.params["topicId"]}"))
        else -> null
    }
}

/**
 * The cards the home tab's first page holds besides posts (the seed's "feedCards", by position), each built
 * from the store by its "ty"; a user's posts start with their pins; none on other feeds and pages. The home tab asks
 * for ty=FEED_CARD_V2 and no cat.
 */
internal fun BackendServer.feedCards(call: BackendServer.Call, from: Int): List<Pair<Int, JsonObject>> {
    if (from == 0 && call.path.size == 4 && call.path[1] == "user" && call.path[3] == "posts") return listOfNotNull(profilePinCard(call.path[2]))
    if (from != 0 || call.params["ty"] != "FEED_CARD_V2" || call.params["cat"] != null) return emptyList()
    return store.feedCards.map { it.asJsonObject }.sortedBy { it.get("at").asInt }.mapNotNull { seed ->
        val ty = seed.str("ty") ?: return@mapNotNull null
        (feedCard(ty, seed, call) ?: homeCard(ty, seed, call))?.let { data -> seed.get("at").asInt to JsonObject().apply {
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

/*
 * More of the home tab's cards (the seed's "feedCards" of these types): an invite card, a market card, today's
 * quote, a carousel of the posts' pictures and the trending pins, each from the store.
 */
private fun BackendServer.homeCard(ty: String, seed: JsonObject, call: BackendServer.Call): JsonObject? {
    return when (ty) {
        // InviteFriendDataConfig: the viewer's invites (referral codes applied with theirs) against the seed's three
        // milestones, and the users who invited most.
        "invite_friends" -> JsonObject().apply { add("data", JsonObject().apply {
            val invites = synchronized(store) { store.referrals.values.groupingBy { it }.eachCount() }
            val mine = invites[call.viewer] ?: 0
            val milestones = seed.getAsJsonArray("mileStones").map { it.asJsonObject }
            val strength = milestones.lastOrNull { mine >= it.get("value").asInt } ?: milestones.first()
            addProperty("strength", strength.str("name")!!.uppercase())
            addProperty("strengthText", strength.str("name"))
            addProperty("title", seed.str("title"))
            addProperty("shareText", seed.str("shareText"))
            add("inviteProgress", JsonObject().apply {
                addProperty("totalInvites", mine)
                addProperty("targetInvites", milestones.last().get("value").asInt)
                add("mileStones", seed.get("mileStones"))
            })
            add("leaderBoard", JsonObject().apply {
                addProperty("title", seed.str("leaderBoardTitle"))
                add("content_list", JsonArray().apply {
                    invites.entries.sortedByDescending { it.value }.forEachIndexed { i, (uid, count) ->
                        store.user(uid)?.let { user -> add(JsonObject().apply {
                            addProperty("rank", i + 1); addProperty("user_id", uid); addProperty("name", user.str("name"))
                            addProperty("image_url", user.str("image_url")); addProperty("ctaText", "$count")
                        }) }
                    }
                })
            })
        }) }
        // MarketCardDataConfig: the seed's market page link, with how many posts near the viewer speak of the market.
        "market_card" -> JsonObject().apply { add("data", JsonObject().apply {
            val posts = synchronized(store) { store.posts.count { it.str("title")?.contains("market", true) == true } }
            addProperty("title", seed.str("title")); addProperty("description", seed.str("description"))
            addProperty("image", baseUrl + seed.str("image")); addProperty("ctaText", seed.str("ctaText"))
            addProperty("deepLink", seed.str("deepLink")); addProperty("bottomText", "$posts posts about the market near you")
        }) }
        // QuoteFeedCardWidgetDataConfig: today's quote, as the quotes page gives it.
        "quote_feed_card" -> quotePage(BackendServer.Call("GET", listOf("v1", "quote"), mapOf("daily" to "true"), null, call.viewer, null))
            .getAsJsonObject("data").getAsJsonArray("content_list").firstOrNull()?.asJsonObject?.also { it.remove("id"); it.remove("ty") }
        // ImgCarouselCardWidgetDataConfig: the posts' first pictures, each opening its post.
        "image_carousel" -> JsonObject().apply { add("itemList", JsonArray().apply {
            store.feed(emptyMap()).forEach { post ->
                val media = post.getAsJsonArray("media")?.firstOrNull()?.asJsonObject?.takeIf { it.str("ty") == "IMAGE" } ?: return@forEach
                add(JsonObject().apply {
                    addProperty("id", post.str("id")); addProperty("imageUrl", baseUrl + media.str("url"))
                    addProperty("deepLink", "https://www.myapp.example/post/${post.str("id")}")
                })
            }
        }) }
        // TrendingPinsCardWidgetDataConfig: the pins by their type, each type's most shown first.
        "trending_pins" -> JsonObject().apply { add("details", JsonArray().apply {
            pins().groupBy { it.str("pinType") ?: "OTHER" }.forEach { (type, pins) -> add(JsonObject().apply {
                addProperty("tabId", type); addProperty("tabName", type.lowercase().replaceFirstChar { it.uppercase() })
                add("pins", JsonArray().apply { pins.sortedByDescending { it.get("count").asInt }.forEach { add(it) } })
            }) }
        }) }
        // ShuruBaatDataConfig: the seed's intro to calls (its page's address without the scheme, as the card adds it).
        "shuru_baat_intro" -> JsonObject().apply {
            addProperty("title", seed.str("title")); addProperty("des", seed.str("des")); addProperty("url", seed.str("url"))
            addProperty("image", baseUrl + seed.str("image"))
        }
        // OnlineUsersListDataConfig: a row of the people the viewer can call, loaded from its url.
        "online_users" -> JsonObject().apply { addProperty("title", seed.str("title")); addProperty("url", "/v1/call/users") }
        // MyCallLinkShareDataConfig: the viewer's own call link.
        "call_link_share" -> call.viewer?.let { store.user(it) }?.let { user -> JsonObject().apply {
            addProperty("displayName", seed.str("displayName")); addProperty("displayDes", seed.str("displayDes")); add("user", user)
        } }
        else -> null
    }
}

/** A pin's page's last cards: a carousel of ways to share the pin (pin_carousel_card), and copying it (copy_pin). */
internal fun pinPageCards(pin: JsonObject): List<JsonObject> = listOf(
    JsonObject().apply {
        addProperty("id", "pin-carousel-" + pin.str("id")); addProperty("ty", "pin_carousel_card"); add("pinDetail", pin)
        add("data", JsonArray().apply {
            listOf("pin_share_card", "pin_invite_friends", "pin_share_profile_picture").forEach { ty ->
                add(JsonObject().apply { addProperty("id", "$ty-" + pin.str("id")); addProperty("ty", ty) })
            }
        })
    },
    JsonObject().apply { addProperty("id", "copy-pin-" + pin.str("id")); addProperty("ty", "copy_pin"); add("pinDetail", pin) },
)

/** A profile's pins (profile_pin_card), first on the user's posts: the pins the user shows. */
private fun BackendServer.profilePinCard(uid: String): Pair<Int, JsonObject>? = store.user(uid)?.let { user ->
    0 to JsonObject().apply {
        addProperty("id", "profile-pins-$uid"); addProperty("ty", "profile_pin_card")
        add("activePins", user.getAsJsonArray("activePins") ?: JsonArray()); add("user", user)
    }
}
