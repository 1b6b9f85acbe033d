/*
 * Part of the backend replacement (see BackendServer): the profile area's routes. Follow and
 * block (POST to add, DELETE to take back), the user lists the app shows in its list sheet
 * (blocked users, a user's followers and following, a post's likers), a profile as the caller
 * sees it (followed, blocked, counts), the settings screen's extra rows, the referral-code check,
 * the caller's other accounts (same phone number), pins (list, add, apply to the profile) and a
 * pin's page. Follows, blocks, referrals and new pins are kept in BackendStore; drawer rows,
 * referral codes and pins start from the seed's "profile" block.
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
        m == "GET" && p == listOf("v1", "user", "referral") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            val code = call.params["code"]?.trim().orEmpty()
            val referrer = store.profileSeed.getAsJsonObject("referralCodes")?.entrySet()
                ?.firstOrNull { it.key.equals(code, ignoreCase = true) }?.value?.asString
                ?: return 404 to error("Invalid referral code")
            if (referrer == uid) return 400 to error("This is your own referral code")
            synchronized(store) {
                if (store.referrals.containsKey(uid)) return 409 to error("A referral code is already applied")
                store.referrals[uid] = referrer
            }
            200 to JsonObject().apply { addProperty("message", "Referral code applied: invited by ${store.user(referrer)?.get("name")?.asString}") }
        }
        m == "GET" && p == listOf("v1", "user", "getAlias") -> {
            // The caller's other accounts: the signed-up users with the caller's phone number, each with a token to switch to it.
            val uid = call.viewer ?: return 401 to error("unknown user")
            val phone = store.user(uid)?.get("phoneNumber")?.takeIf { !it.isJsonNull }?.asString
            val accounts = synchronized(store) {
                store.users.values.filter { phone != null && it.get("phoneNumber")?.takeIf { e -> !e.isJsonNull }?.asString == phone && it.get("user_id").asString != uid }
                    .map { it.get("user_id").asString }
            }
            val from = call.params["skip"]?.toIntOrNull() ?: 0
            val count = call.params["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: 7
            200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    add("content_list", JsonArray().apply {
                        accounts.drop(from).take(count).forEach { id ->
                            add(JsonObject().apply {
                                addProperty("id", "account-$id")
                                addProperty("ty", "user_account")
                                addProperty("token", synchronized(store) { store.tokenOf(id) ?: java.util.UUID.randomUUID().toString().also { store.tokens[it] = id } })
                                add("user_data", store.user(id)?.apply { addProperty("is_anon", false) })
                                addProperty("multiple", true)
                            })
                        }
                    })
                    addProperty("next", null as String?)
                })
            }
        }
        m == "POST" && p == listOf("v1", "get", "profilePin") -> 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                add("content_list", JsonArray().apply { pins().forEach { add(it) } })
                addProperty("next", null as String?)
            })
        }
        m == "POST" && p == listOf("v1", "profilePin") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            val label = call.body?.get("label")?.takeIf { !it.isJsonNull }?.asString?.trim()
            if (label.isNullOrEmpty()) return 400 to error("label missing")
            val pin = call.body!!.deepCopy().apply {
                addProperty("id", "pin-" + java.util.UUID.randomUUID().toString().take(8))
                addProperty("displayLabel", get("displayLabel")?.takeIf { !it.isJsonNull }?.asString ?: label)
                addProperty("created", System.currentTimeMillis())
                addProperty("creator", uid)
            }
            synchronized(store) { store.createdPins.add(pin) }
            200 to pin
        }
        m == "PUT" && p == listOf("v1", "user", "profilePin") -> {
            // Each item turns one pin on (status true) or off on the caller's profile; the answer is the user.
            val uid = call.viewer ?: return 401 to error("unknown user")
            val all = pins()
            synchronized(store) {
                val user = store.users[uid] ?: return 404 to error("no user $uid")
                val active = user.getAsJsonArray("activePins") ?: JsonArray().also { user.add("activePins", it) }
                call.body?.getAsJsonArray("pinDetails")?.forEach { item ->
                    val pinId = item.asJsonObject.get("pinId")?.takeIf { !it.isJsonNull }?.asString ?: return@forEach
                    val pin = all.firstOrNull { it.get("id").asString == pinId } ?: return 404 to error("no pin $pinId")
                    active.removeAll { it.asJsonObject.get("id").asString == pinId }
                    if (item.asJsonObject.get("status")?.asBoolean == true) active.add(pin)
                }
            }
            200 to store.userFor(uid, uid)!!
        }
        m == "GET" && p == listOf("v1", "profilePin", "cards") -> {
            // A pin's page: the pin with its creator and what it means, then the users who show it, its top supporters, then ways to share and copy it.
            val pin = pins().firstOrNull { it.get("id").asString == call.params["pinId"] } ?: return 404 to error("no pin ${call.params["pinId"]}")
            val holders = synchronized(store) {
                store.users.values.filter { u -> u.getAsJsonArray("activePins")?.any { it.asJsonObject.get("id").asString == pin.get("id").asString } == true }
                    .map { it.get("user_id").asString }
            }
            200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    add("content_list", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("id", "pin-details-" + pin.get("id").asString)
                            addProperty("ty", "pin_details")
                            add("pinDetail", pin)
                            add("creator", pin.get("creator")?.takeIf { !it.isJsonNull }?.let { store.user(it.asString) })
                            add("data", store.profileSeed.getAsJsonObject("pinCard"))
                        })
                        holders.forEach { id ->
                            add(JsonObject().apply {
                                addProperty("id", "pin-holder-$id")
                                addProperty("ty", "user_card")
                                add("data", store.userFor(id, call.viewer))
                            })
                        }
                        add(supporterCard(pin))
                        pinPageCards(pin).forEach { add(it) }
                    })
                    addProperty("next", null as String?)
                })
            }
        }
        else -> null
    }
}

/**
 * The user as the viewer sees them: whether the viewer follows or blocked them, and the seed's
 * follower / following counts plus the follows stored since; their network (connectionCount, the
 * profile's "people in network", whose lists are these two) is both together.
 */
fun BackendStore.userFor(uid: String, viewer: String?): JsonObject? = synchronized(this) {
    val user = user(uid) ?: return null
    val followers = follows.count { uid in it.value }
    user.addProperty("followed", viewer != null && follows[viewer]?.contains(uid) == true)
    user.addProperty("isBlocked", viewer != null && blocks[viewer]?.contains(uid) == true)
    user.addProperty("followersCount", (user.get("followersCount")?.asLong ?: 0L) + followers)
    user.addProperty("followingCount", (user.get("followingCount")?.asLong ?: 0L) + (follows[uid]?.size ?: 0))
    user.addProperty("connectionCount", user.get("followersCount").asLong + user.get("followingCount").asLong)
    user
}

/** The seed's pins and those made since, each with how many users show it. */
internal fun BackendServer.pins(): List<JsonObject> = synchronized(store) {
    val all = (store.profileSeed.getAsJsonArray("pins")?.map { it.asJsonObject } ?: emptyList()) + store.createdPins
    all.map { pin ->
        pin.deepCopy().apply {
            get("imageUrl")?.takeIf { !it.isJsonNull && it.asString.startsWith("/") }?.let { addProperty("imageUrl", baseUrl + it.asString) }
            addProperty("count", store.users.values.count { u -> u.getAsJsonArray("activePins")?.any { it.asJsonObject.get("id").asString == pin.get("id").asString } == true })
        }
    }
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
