/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): the routes of a post's
 * actions and of the social screens (notifications, search, people), answered from BackendStore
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
