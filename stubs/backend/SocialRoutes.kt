/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): the routes of a post's
 * actions and of the social screens (notifications, search, people, group search), answered from BackendStore
 * and what the app sends.
 */
package backend

import backend.BackendStore.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The calls of this area that it serves; null for any other call. */
internal fun BackendServer.socialRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    val m = call.method
    return when {
        m == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "user" && p[3] == "notifications" ->
            200 to page(store.notifications(p[2]))
        m == "GET" && p == listOf("v1", "user", "suggested") -> 200 to JsonObject().apply {
            // The app's users the viewer may know: every signed-up user but the viewer.
            add("closeAppUsers", JsonArray().apply { store.suggestedUsers(call.viewer).forEach { add(it) } })
            add("nonCloseAppUsers", JsonArray())
        }
        m == "POST" && p == listOf("v1", "report") -> {
            val body = call.body ?: return 400 to error("nothing reported")
            val id = body.str("id") ?: return 400 to error("id missing")
            store.report(call.viewer, body)
            200 to JsonObject().apply {
                addProperty("success", true)
                addProperty("msg", "Reported $id: thank you, we will review it")
            }
        }
        m == "POST" && p == listOf("v1", "post", "seen") -> {
            store.markSeen(call.viewer, call.body?.getAsJsonArray("posts") ?: JsonArray())
            200 to ok()
        }
        m == "GET" && p == listOf("v1", "search") -> {
            // A tab of the posts that match, its first page given and the rest at its next link; a tab of the users that match.
            val query = call.params["query"].orEmpty()
            val tab = BackendServer.Call("GET", listOf("v1", "search", "posts"), mapOf("query" to query), null, call.viewer, null)
            val first = feedPage(tab, store.search(query)).getAsJsonObject("data")
            200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    add("tabs", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("name", "Posts")
                            addProperty("url", baseUrl + "/v1/search/posts?query=" + java.net.URLEncoder.encode(query, "UTF-8"))
                            add("next", first.get("next"))
                            addProperty("is_selected", true)
                            add("content_list", first.get("content_list"))
                        })
                        add(JsonObject().apply {
                            addProperty("name", "People")
                            addProperty("url", baseUrl + "/v1/search/people?query=" + java.net.URLEncoder.encode(query, "UTF-8"))
                            addProperty("is_selected", false)
                            add("content_list", userCards(query, call.viewer))
                        })
                    })
                })
            }
        }
        m == "GET" && p == listOf("v1", "search", "posts") -> 200 to feedPage(call, store.search(call.params["query"].orEmpty()))
        m == "GET" && p == listOf("v1", "search", "people") -> 200 to page(userCards(call.params["query"].orEmpty(), call.viewer).map { it.asJsonObject })
        // The groups whose name or place holds the search text, of the asked type ("all": any), as group cards.
        m == "GET" && p == listOf("v1", "groups", "search") -> {
            val text = call.params["searchText"].orEmpty().lowercase()
            val type = call.params["ty"]?.takeIf { it != "all" }
            200 to page(store.groups.filter { g ->
                (type == null || g.str("type") == type) && listOfNotNull(g.str("name"), g.str("locationName")).any { it.lowercase().contains(text) }
            }.map { g ->
                JsonObject().apply {
                    addProperty("id", g.str("id"))
                    addProperty("ty", "group_info_card")
                    add("data", store.renderGroup(g, call.viewer))
                }
            })
        }
        // A comment's author edits its text (PostCommentRequest), or deletes it (so may the post's author).
        m == "PUT" && p.size == 3 && p[0] == "v1" && p[1] == "comment" -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            if (store.editComment(p[2], uid, call.body?.str("text"))) 200 to JsonObject().apply { addProperty("id", p[2]) }
            else 404 to error("no comment ${p[2]} of $uid")
        }
        m == "DELETE" && p.size == 5 && p[0] == "v1" && p[1] == "post" && p[3] == "comment" -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            if (store.deleteComment(p[2], p[4], uid)) 200 to ok() else 404 to error("no comment ${p[4]} of $uid on ${p[2]}")
        }
        p.size == 5 && p[0] == "v1" && p[1] == "reactions" && p[2] == "comment" && (m == "POST" || m == "DELETE") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            if (store.reactToComment(p[3], uid, m == "POST")) 200 to ok() else 404 to error("no comment ${p[3]}")
        }
        else -> null
    }
}

/** A FeedPage of widgets: {"data": {"content_list": [...], "next": null}}. */
private fun page(list: List<JsonObject>) = JsonObject().apply {
    add("data", JsonObject().apply {
        add("content_list", JsonArray().apply { list.forEach { add(it) } })
        add("next", null)
    })
}

/** The users whose name, profession or bio match the query, as user cards (ProfileWidgetDataConfig). */
private fun BackendServer.userCards(query: String, viewer: String?) = JsonArray().apply {
    store.searchUsers(query).forEach { id ->
        add(JsonObject().apply {
            addProperty("id", "user-$id")
            addProperty("ty", "user_card")
            add("data", store.userFor(id, viewer))
        })
    }
}
