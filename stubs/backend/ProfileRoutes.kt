/*
 * Part of the backend replacement (see BackendServer): the profile area's routes. Follow and
 * block (POST to add, DELETE to take back), the user lists the app shows in its list sheet
 * (blocked users, a user's followers and following, a post's likers), a profile as the caller
 * sees it (followed, blocked, counts), the settings screen's extra rows. Follows and blocks are
 * kept in BackendStore, the rest comes from the seed's "profile" block.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendServer.profileRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    val m = call.method
    return when {
        p.size == 4 && p[0] == "v1" && p[1] == "user" && (p[3] == "follow" || p[3] == "block") && (m == "POST" || m == "DELETE") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            if (store.user(p[2]) == null) return 404 to error("no user ${p[2]}")
            val name = store.user(p[2])?.get("name")?.takeIf { !it.isJsonNull }?.asString ?: p[2]
            val relations = if (p[3] == "follow") store.follows else store.blocks
            synchronized(store) {
                val set = relations.getOrPut(uid) { LinkedHashSet() }
                if (m == "POST") set.add(p[2]) else set.remove(p[2])
            }
            val done = when {
                p[3] == "follow" -> if (m == "POST") "You follow $name" else "You no longer follow $name"
                else -> if (m == "POST") "$name is blocked" else "$name is unblocked"
            }
            200 to JsonObject().apply { addProperty("message", done) }
        }
        m == "GET" && p == listOf("v1", "user", "blockedUsers") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            200 to userPage(call, synchronized(store) { store.blocks[uid]?.toList() } ?: emptyList())
        }
        m == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "user" && (p[3] == "followers" || p[3] == "following") -> {
            if (store.user(p[2]) == null) return 404 to error("no user ${p[2]}")
            val ids = synchronized(store) {
                if (p[3] == "following") store.follows[p[2]]?.toList()
                else store.follows.filterValues { p[2] in it }.keys.toList()
            }
            200 to userPage(call, ids ?: emptyList())
        }
        m == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "post" && p[3] == "thumbsUp" -> {
            store.post(p[2]) ?: return 404 to error("no post ${p[2]}")
            200 to userPage(call, synchronized(store) { store.reactions[p[2]]?.toList() } ?: emptyList())
        }
        m == "GET" && p == listOf("v1", "drawer") -> 200 to (store.profileSeed.getAsJsonArray("drawer") ?: JsonArray())
        else -> null
    }
}

/**
 * The user as the viewer sees them: whether the viewer follows or blocked them, and the seed's
 * follower / following counts plus the follows stored since.
 */
fun BackendStore.userFor(uid: String, viewer: String?): JsonObject? = synchronized(this) {
    val user = user(uid) ?: return null
    val followers = follows.count { uid in it.value }
    user.addProperty("followed", viewer != null && follows[viewer]?.contains(uid) == true)
    user.addProperty("isBlocked", viewer != null && blocks[viewer]?.contains(uid) == true)
    user.addProperty("followersCount", (user.get("followersCount")?.asLong ?: 0L) + followers)
    user.addProperty("followingCount", (user.get("followingCount")?.asLong ?: 0L) + (follows[uid]?.size ?: 0))
    user
}

/** A page of users as PostSeenData: {"users": [...], "next": url}, count (20) from paginationRef. */
private fun BackendServer.userPage(call: BackendServer.Call, ids: List<String>): JsonObject {
    val count = call.params["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val from = call.params["paginationRef"]?.toIntOrNull() ?: 0
    return JsonObject().apply {
        add("users", JsonArray().apply {
            ids.drop(from).take(count).forEach { id -> store.userFor(id, call.viewer)?.let { add(it) } }
        })
        addProperty("next", if (from + count < ids.size) "$baseUrl/${call.path.joinToString("/")}?paginationRef=${from + count}" else null)
    }
}
