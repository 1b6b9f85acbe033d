/*
 * Stands in for the app's backend data (users, devices, posts, categories, config): the data
 * kept by BackendServer. It starts from a seed file (seed.json beside this file) and then holds
 * everything the app sends (guest devices, posts, comments, reactions, poll votes, popup history)
 * in memory for the life of the server. The JSON it hands out follows the app's DTOs
 * (Gson @SerializedName names).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

class BackendStore(seed: JsonObject) {

    val config: JsonObject = seed.getAsJsonObject("config") ?: JsonObject()
    val topHeader: JsonElement = seed.get("topHeader") ?: JsonNull.INSTANCE
    val categories: JsonArray = seed.getAsJsonArray("categories") ?: JsonArray()

    /** Where callers are taken to be (the IP-location answer): this machine has no public address. */
    val ipLocation: JsonObject = seed.getAsJsonObject("ipLocation") ?: JsonObject()

    /** Users by user_id, in the User DTO's shape. */
    val users = LinkedHashMap<String, JsonObject>()

    /** Posts, newest last; each is this store's record (see renderPost for what goes out). */
    val posts = ArrayList<JsonObject>()

    /** Registered devices by guest id (gid): {"token","uid"}. */
    private val devices = HashMap<String, JsonObject>()
    internal val tokens = HashMap<String, String>()

    private val popupHistory = HashMap<String, JsonArray>()
    private val clientTasks: JsonArray = seed.getAsJsonArray("clientTasks") ?: JsonArray()

    /** Poll votes: poll id -> (voter -> option id). */
    private val votes = HashMap<String, LinkedHashMap<String, String>>()

    /** Reactions: post id -> voters. */
    internal val reactions = HashMap<String, LinkedHashSet<String>>()

    /** Comments: post id -> comments {"id","user_id","text","createdAt"}. */
    private val comments = HashMap<String, JsonArray>()

    /** Media files by name, served under /media/. */
    val media = HashMap<String, ByteArray>()

    /** Groups {"id","name","type","locationName","members":[user ids]}, in seed order. */
    val groups = ArrayList<JsonObject>()

    /** Profile area: user id -> the ids they follow, and -> the ids they blocked. */
    val follows = HashMap<String, LinkedHashSet<String>>()
    val blocks = HashMap<String, LinkedHashSet<String>>()
    /** Profile area seed ("profile"): settings drawer rows, referral codes, pins. */
    val profileSeed: JsonObject = seed.getAsJsonObject("profile") ?: JsonObject()
    /** Referral codes applied: user id -> the referrer's id. Pins made by users, after the seed's. */
    val referrals = HashMap<String, String>()
    val createdPins = ArrayList<JsonObject>()
    /** Feed area seed ("feedCards"): the home feed's cards besides posts, {"ty", "at": position, ...}; FeedRoutes builds them. */
    val feedCards: JsonArray = seed.getAsJsonArray("feedCards") ?: JsonArray()

    init {
        seed.getAsJsonArray("users")?.forEach { users[it.asJsonObject["user_id"].asString] = it.asJsonObject }
        // Seed posts give their age ("hoursAgo"), so they are as fresh on every start.
        val loadTime = System.currentTimeMillis()
        seed.getAsJsonArray("posts")?.forEach {
            val post = it.asJsonObject
            if (!post.has("createdAt")) post.addProperty("createdAt", loadTime - (post.get("hoursAgo")?.asLong ?: 0L) * 3600000L)
            posts.add(post)
        }
        seed.getAsJsonArray("groups")?.forEach { groups.add(it.asJsonObject) }
        // Seed comments give their age ("hoursAgo") as the posts do.
        seed.getAsJsonArray("comments")?.forEach {
            val c = it.asJsonObject
            addComment(c.str("postId")!!, c.str("userId"), c.str("text"), loadTime - (c.get("hoursAgo")?.asLong ?: 0L) * 3600000L)
        }
        seed.getAsJsonObject("media")?.entrySet()?.forEach { (name, data) ->
            media[name] = Base64.getDecoder().decode(data.asString)
        }
    }

    // Devices and users

    /**
     * A known guest id gets its device record back; a new one gets a new anonymous user and token.
     */
    @Synchronized
    fun registerDevice(request: JsonObject): JsonObject {
        val gid = request.str("gid") ?: UUID.randomUUID().toString()
        val device = devices.getOrPut(gid) {
            val uid = "g-" + gid.take(8) + "-" + (users.size + 1)
            users[uid] = JsonObject().apply {
                addProperty("user_id", uid)
                add("name", JsonNull.INSTANCE)
                addProperty("is_anon", true)
                addProperty("sign_up_time", java.time.Instant.now().toString())
            }
            JsonObject().apply {
                addProperty("token", UUID.randomUUID().toString())
                addProperty("uid", uid)
            }
        }
        request.str("firebaseToken")?.let { device.addProperty("firebaseToken", it) }
        tokens[device["token"].asString] = device["uid"].asString
        return JsonObject().apply {
            addProperty("token", device["token"].asString)
            addProperty("uid", device["uid"].asString)
        }
    }

    /** The caller: the uid header, else the user behind the token or the guest id. */
    @Synchronized
    fun currentUid(uid: String?, token: String?, gid: String?): String? =
        uid?.takeIf { users.containsKey(it) }
            ?: token?.let { tokens[it] }
            ?: gid?.let { devices[it]?.get("uid")?.asString }

    @Synchronized
    fun tokenOf(uid: String): String? = tokens.entries.firstOrNull { it.value == uid }?.key

    @Synchronized
    fun user(uid: String): JsonObject? = users[uid]?.deepCopy()?.apply {
        addProperty("postCount", posts.count { it.str("userId") == uid })
    }

    /**
     * Saves the fields the app sends (UserUpdateRequest: name, image_url, bio, email, location,
     * profession...) onto the user; fields it leaves out keep their value.
     */
    @Synchronized
    fun updateUser(uid: String, request: JsonObject): JsonObject? {
        val user = users[uid] ?: return null
        request.entrySet().forEach { (key, value) ->
            if (!value.isJsonNull && key != "audioMediaItems" && key != "professionIds") user.add(key, value)
        }
        return user(uid)
    }

    // Login (LoginRoutes.kt)

    /** The last OTP sent to each phone number (the SMS's code), until it is checked right. */
    val otps = HashMap<String, String>()
    private val random = java.security.SecureRandom()

    /** A new 4-digit OTP for the number (what the SMS would carry). */
    @Synchronized
    fun sendOtp(phoneNumber: String): String = "%04d".format(random.nextInt(10000)).also { otps[phoneNumber] = it }

    /** Whether otp is the one last sent to the number; a right one is used up. */
    @Synchronized
    fun checkOtp(phoneNumber: String, otp: String?): Boolean =
        otp != null && otps[phoneNumber] == otp && otps.remove(phoneNumber) != null

    /** The signed-up (not anonymous) users whose key field (phoneNumber or email) has this value. */
    @Synchronized
    fun accounts(key: String, value: String): List<JsonObject> =
        users.values.filter { it.str(key) == value && it.get("is_anon")?.asBoolean != true }

    /**
     * Logs in the account of the LoginUserRequest's phone number (else e-mail), signing it up from the request's
     * name and image when there is none, and gives it a new token: {"token","user_data","multiple"}. Null when the
     * request names neither.
     */
    @Synchronized
    fun login(request: JsonObject): JsonObject? {
        val key = if (request.str("phoneNumber").isNullOrEmpty()) "email" else "phoneNumber"
        val value = request.str(key)?.takeIf { it.isNotEmpty() } ?: return null
        val found = accounts(key, value)
        val uid = found.firstOrNull()?.str("user_id") ?: ("u-" + UUID.randomUUID().toString().take(8)).also { uid ->
            users[uid] = JsonObject().apply {
                addProperty("user_id", uid)
                addProperty("name", request.str("name"))
                addProperty("image_url", request.str("imgUrl"))
                addProperty(key, value)
                addProperty("is_anon", false)
                addProperty("sign_up_time", java.time.Instant.now().toString())
            }
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = uid
        return JsonObject().apply {
            addProperty("token", token)
            add("user_data", user(uid)?.apply { addProperty("is_anon", false) })
            addProperty("multiple", found.size > 1)
        }
    }

    /** The phone contacts each user synced ({"name","phoneNumber","countryCode"}, one per number), by user id. */
    val contacts = HashMap<String, LinkedHashMap<String, JsonObject>>()

    /** Adds the synced contacts to the user's (a number synced again takes its new name); the count the user has. */
    @Synchronized
    fun syncContacts(uid: String, list: JsonArray): Int {
        val mine = contacts.getOrPut(uid) { LinkedHashMap() }
        list.map { it.asJsonObject }.forEach { c -> c.str("phoneNumber")?.let { mine[it] = c } }
        return mine.size
    }

    // Popups and client tasks

    /** Popups on offer (seed "popups"): widgets typed by "ty"; each is served up to its "maxSeen" times (default 1). */
    val popups: JsonArray = seed.getAsJsonArray("popups") ?: JsonArray()

    /**
     * The popups to show now, and the viewer's history after showing them. The history the app sends
     * (the one it was last given, with its close and click counts) stands for the viewer's, the stored
     * one for an app that sends none; a popup is served while it was seen fewer than its maxSeen times,
     * and serving it counts a view. Media stored here ("/media/x.png") go out under [baseUrl], as in posts.
     */
    @Synchronized
    fun servePopups(viewer: String, sent: JsonArray?, baseUrl: String): Pair<JsonArray, JsonArray> {
        val history = LinkedHashMap<String, JsonObject>()
        (sent?.takeIf { it.size() > 0 } ?: popupHistory[viewer] ?: JsonArray()).forEach { entry ->
            entry.asJsonObject.str("id")?.let { history[it] = entry.asJsonObject }
        }
        val now = System.currentTimeMillis()
        val shown = JsonArray()
        popups.map { it.asJsonObject }.forEach { popup ->
            val id = popup.str("id") ?: return@forEach
            val seen = history[id]?.get("seenCount")?.asInt ?: 0
            if (seen >= (popup.get("maxSeen")?.asInt ?: 1)) return@forEach
            val today = history[id]?.get("lastShown")?.asLong?.let { it / DAY_MS == now / DAY_MS } == true
            history[id] = JsonObject().apply {
                addProperty("id", id)
                addProperty("ty", popup.str("ty"))
                addProperty("seenCount", seen + 1)
                addProperty("currentDaySeenCount", (if (today) history[id]!!.get("currentDaySeenCount").asInt else 0) + 1)
                addProperty("crossCount", history[id]?.get("crossCount")?.asInt ?: 0)
                addProperty("clickCount", history[id]?.get("clickCount")?.asInt ?: 0)
                addProperty("lastShown", now)
            }
            shown.add(JsonParser.parseString(popup.toString().replace("\"/media/", "\"$baseUrl/media/")))
        }
        return shown to JsonArray().apply { history.values.forEach { add(it) } }.also { popupHistory[viewer] = it }
    }

    // Vaccination, ratings, logged events, media CDN copies (the web/popups/analytics area's routes)

    /** Auto-book registrations (UserOperator) by caller. */
    val vaccinations = LinkedHashMap<String, JsonObject>()

    /** Ratings {"stars","feedBack"} with their caller under "user_id". */
    val ratings = ArrayList<JsonObject>()

    /** Analytics events as the app's tracker sent them (each payload's "data" items). */
    val loggedEvents = ArrayList<JsonObject>()

    /** CDN copies of media by mediaOriginId (MediaCDNModel). */
    val mediaCdn = LinkedHashMap<String, JsonObject>()

    /** The app's own ads for the home feed (seed "feedAds"): feed_ads widgets, each with its shuruAd. */
    val feedAds: JsonArray = seed.getAsJsonArray("feedAds") ?: JsonArray()

    @Synchronized
    fun nextClientTask(): JsonObject? = clientTasks.firstOrNull()?.asJsonObject

    @Synchronized
    fun completeClientTask(id: String?) {
        clientTasks.firstOrNull { it.asJsonObject.str("id") == id }?.let { clientTasks.remove(it) }
    }

    // Groups

    /** A group as the app's GroupData: isJoined tells whether the viewer is a member. */
    @Synchronized
    fun renderGroup(group: JsonObject, viewer: String?): JsonObject {
        val members = group.getAsJsonArray("members") ?: JsonArray()
        return JsonObject().apply {
            addProperty("id", group.str("id"))
            addProperty("groupId", group.str("id"))
            addProperty("name", group.str("name"))
            addProperty("type", group.str("type"))
            addProperty("locationName", group.str("locationName"))
            addProperty("isJoined", viewer != null && members.any { it.asString == viewer })
            addProperty("memberCount", members.size())
            addProperty("memberString", "${members.size()} members")
            addProperty("postCount", posts.count { it.str("groupId") == group.str("id") })
        }
    }

    /** Adds the user to the group's members (join) or takes them out; null for an unknown group. */
    @Synchronized
    fun joinGroup(id: String, uid: String, join: Boolean): JsonObject? {
        val group = groups.firstOrNull { it.str("id") == id } ?: return null
        val members = group.getAsJsonArray("members") ?: JsonArray().also { group.add("members", it) }
        members.removeAll { it.asString == uid }
        if (join) members.add(uid)
        return renderGroup(group, uid)
    }

    // Posts

    @Synchronized
    fun post(id: String): JsonObject? = posts.firstOrNull { it.str("id") == id }

    /**
     * Stores a post from the app's StoryRequest body (title, desc, category, location with
     * [lat, lng] coordinates, mediaItems with uploaded paths, postPoll).
     */
    @Synchronized
    fun addPost(request: JsonObject, uid: String?): JsonObject {
        val id = request.str("id")?.takeIf { it.isNotEmpty() && post(it) == null } ?: UUID.randomUUID().toString()
        val record = JsonObject()
        record.addProperty("id", id)
        record.addProperty("userId", uid)
        record.addProperty("title", request.str("title") ?: "")
        request.str("desc")?.let { record.addProperty("desc", it) }
        request.str("category")?.let { record.addProperty("category", it) }
        record.addProperty("createdAt", System.currentTimeMillis())
        request.getAsJsonObject("location")?.let { loc ->
            loc.str("displayLocation")?.let { record.addProperty("locationText", it) }
            val coordinates = loc.getAsJsonArray("coordinates")
            if (coordinates != null && coordinates.size() == 2) {
                record.add("lonLat", JsonArray().apply { add(coordinates[1]); add(coordinates[0]) })
            }
        }
        val media = JsonArray()
        request.getAsJsonArray("mediaItems")?.forEach { item ->
            val m = item.asJsonObject
            if (m.get("del")?.asBoolean == true) return@forEach
            val url = uploaded(m.getAsJsonObject("loc")?.str("path")) ?: m.str("processedPath") ?: m.str("localPath")
            media.add(JsonObject().apply {
                addProperty("id", m.str("id") ?: UUID.randomUUID().toString())
                addProperty("ty", m.str("type") ?: "IMAGE")
                addProperty("url", url)
                addProperty("duration", m.get("duration")?.asInt ?: 0)
            })
        }
        record.add("media", media)
        request.getAsJsonObject("postPoll")?.let { poll ->
            record.add("poll", JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString())
                addProperty("title", poll.str("question") ?: "")
                poll.str("category")?.let { addProperty("category", it) }
                add("options", JsonArray().apply {
                    poll.getAsJsonArray("options")?.forEachIndexed { i, option ->
                        add(JsonObject().apply {
                            addProperty("id", "$id-o$i")
                            addProperty("title", option.asString)
                        })
                    }
                })
            })
        }
        posts.add(record)
        return record
    }

    /** An uploaded file's path as the app sends it (its key under the bucket, "input/x.jpg") as served under /media/. */
    private fun uploaded(path: String?): String? =
        path?.let { media.keys.firstOrNull { key -> key.endsWith("/$path") }?.let { key -> "/media/$key" } ?: it }

    @Synchronized
    fun deletePost(id: String, uid: String?): Boolean =
        posts.removeIf { it.str("id") == id && (uid == null || it.str("userId") == uid) }

    @Synchronized
    fun addComment(postId: String, uid: String?, text: String?, createdAt: Long = System.currentTimeMillis()): String? {
        post(postId) ?: return null
        val id = UUID.randomUUID().toString()
        comments.getOrPut(postId) { JsonArray() }.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", uid)
            addProperty("text", text)
            addProperty("createdAt", createdAt)
        })
        return id
    }

    @Synchronized
    fun react(postId: String, uid: String, add: Boolean): Boolean {
        post(postId) ?: return false
        val voters = reactions.getOrPut(postId) { LinkedHashSet() }
        if (add) voters.add(uid) else voters.remove(uid)
        return true
    }

    /** Records a vote and returns the poll's results per option, as MarkVoteResponse has them. */
    @Synchronized
    fun vote(pollId: String, optionId: String, voter: String): JsonObject? {
        val poll = posts.mapNotNull { it.getAsJsonObject("poll") }.firstOrNull { it.str("id") == pollId } ?: return null
        votes.getOrPut(pollId) { LinkedHashMap() }[voter] = optionId
        return JsonObject().apply { add("voteResponses", voteResponses(poll, voter)) }
    }

    /**
     * The feed: posts filtered and ordered by the request's parameters.
     * cat: "viral" orders by engagement, "all"/none takes every post, any other value a category;
     * visualMediaOnly keeps posts with an image or video; ty=media_post_video keeps video posts
     * when visualMediaOnly is true; topright and bottomleft ("lat,lng", the map's area) keep the posts
     * inside them; location ("lat,lng") with type=distance orders by distance,
     * otherwise the newest come first; id puts that post first; userId keeps one user's posts.
     */
    @Synchronized
    fun feed(params: Map<String, String>, userId: String? = null): List<JsonObject> {
        val cat = params["cat"]
        val visualOnly = params["visualMediaOnly"] == "true"
        val videoOnly = visualOnly && params["ty"] == "media_post_video"
        var list = posts.filter { post ->
            (userId == null || post.str("userId") == userId) &&
                (cat == null || cat == "all" || cat == "viral" || post.str("category") == cat) &&
                (!visualOnly || post.mediaTypes().any { it == "IMAGE" || it == "VIDEO" }) &&
                (!videoOnly || post.mediaTypes().contains("VIDEO"))
        }
        val here = latLng(params["location"])
        val northeast = latLng(params["topright"])
        val southwest = latLng(params["bottomleft"])
        if (northeast != null && southwest != null) list = list.filter { post ->
            val lonLat = post.getAsJsonArray("lonLat") ?: return@filter false
            val lat = lonLat[1].asDouble
            val lng = lonLat[0].asDouble
            // An area across the 180th meridian has its west edge east of its east edge.
            lat in southwest[0]..northeast[0] &&
                (if (southwest[1] <= northeast[1]) lng in southwest[1]..northeast[1] else lng >= southwest[1] || lng <= northeast[1])
        }
        list = when {
            cat == "viral" -> list.sortedByDescending { engagement(it) }
            // The map (type=bound) asks with the user's location when it has no visible area.
            here != null && (params["type"] == "distance" || params["type"] == "bound") -> list.sortedWith(
                compareBy<JsonObject> { distanceKm(here[0], here[1], it) }.thenByDescending { it.createdAt() }
            )
            else -> list.sortedByDescending { it.createdAt() }
        }
        params["id"]?.let { id ->
            val first = post(id)
            if (first != null) list = listOf(first) + list.filter { it !== first }
        }
        return list
    }

    /** A post as the app's MediaPostWidgetDataConfig ({"id","ty","data": MediaPostData}). */
    @Synchronized
    fun renderPost(post: JsonObject, widgetType: String, baseUrl: String, viewer: String?): JsonObject {
        val id = post.str("id")!!
        val data = JsonObject()
        data.addProperty("mode", "RESHARE")
        data.addProperty("contentLang", post.str("lang") ?: "en")
        data.add("user_data", post.str("userId")?.let { users[it] } ?: JsonNull.INSTANCE)
        data.addProperty("created", ago(post.createdAt()))
        data.add("location", JsonObject().apply {
            add("lonLat", post.getAsJsonArray("lonLat") ?: JsonNull.INSTANCE)
            addProperty("text", post.str("locationText"))
        })
        // A post without media has none (the app reads a media list as having a first item).
        if (post.getAsJsonArray("media")?.size() ?: 0 > 0) data.add("media", JsonArray().apply {
            post.getAsJsonArray("media")?.forEach { item ->
                val m = item.asJsonObject
                val url = absolute(m.str("url"), baseUrl)
                add(JsonObject().apply {
                    addProperty("id", m.str("id"))
                    addProperty("ty", m.str("ty"))
                    addProperty("version", "1")
                    add("link_data", JsonObject().apply {
                        addProperty("low", url); addProperty("mid", url); addProperty("high", url)
                        addProperty("watermark", url)
                    })
                    if (m.str("ty") == "VIDEO") add("thumbnail", JsonObject().apply {
                        addProperty("url", absolute(m.str("thumbnail") ?: m.str("url"), baseUrl))
                    })
                    addProperty("duration", m.get("duration")?.asInt ?: 0)
                    addProperty("orientation", 0)
                })
            }
        })
        data.addProperty("title", listOfNotNull(post.str("title"), post.str("desc")).joinToString("\n"))
        val postComments = comments[id] ?: JsonArray()
        data.addProperty("total_comment", (post.get("comments")?.asInt ?: 0) + postComments.size())
        data.add("comment_data", commentPage(id, 0, baseUrl, viewer))
        post.str("category")?.let { catId ->
            val category = categories.firstOrNull { it.asJsonObject.str("cat_id") == catId }?.asJsonObject
            data.add("category", JsonObject().apply {
                addProperty("id", catId)
                addProperty("name", category?.str("cat_name") ?: catId)
            })
        }
        val voters = reactions[id] ?: emptySet<String>()
        val likeCount = (post.get("likes")?.asInt ?: 0) + voters.size
        val liked = viewer != null && voters.contains(viewer)
        val like = JsonObject().apply {
            addProperty("id", 1); addProperty("key", "thumbsUp"); addProperty("dname", "Like")
            addProperty("reactionCount", likeCount)
        }
        data.add("reactions", JsonObject().apply {
            addProperty("cur", if (liked) 1 else 0)
            add("allowed", JsonArray().apply { add(like) })
            add("intendedReaction", JsonObject())
            add("alreadySelectedReactionData", if (liked) like else JsonNull.INSTANCE)
        })
        val views = post.get("views")?.asLong ?: 0L
        data.add("views", JsonObject().apply {
            add("image_url", JsonArray())
            addProperty("view_count", views)
            addProperty("view_text", "$views views")
        })
        data.addProperty("share_text", post.str("title"))
        data.addProperty("shareCount", post.get("shares")?.asLong ?: 0L)
        data.addProperty("reShareCount", 0)
        data.addProperty("postSource", post.str("source") ?: "app")
        post.getAsJsonObject("poll")?.let { poll ->
            data.addProperty("question", poll.str("title"))
            data.add("pollResponse", renderPoll(poll, viewer, baseUrl))
        }
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("ty", widgetType)
            add("data", data)
        }
    }

    /** A post as the widget / pull-notification list has it (WidgetConfig.Data.Content). */
    @Synchronized
    fun renderWidgetPost(post: JsonObject, baseUrl: String): JsonObject {
        val id = post.str("id")!!
        val user = post.str("userId")?.let { users[it] }
        val firstImage = post.getAsJsonArray("media")?.firstOrNull()?.asJsonObject
        val imageUrl = absolute(firstImage?.str("url"), baseUrl)
        return JsonObject().apply {
            addProperty("created", ago(post.createdAt()))
            addProperty("postId", id)
            addProperty("description", post.str("desc") ?: "")
            addProperty("image", imageUrl ?: "")
            addProperty("timeStamp", post.createdAt())
            addProperty("title", post.str("title") ?: "")
            add("user", JsonObject().apply {
                addProperty("icon", user?.str("image_url"))
                addProperty("loc", post.str("locationText"))
                addProperty("name", user?.str("name"))
            })
            add("media", JsonArray().apply {
                post.getAsJsonArray("media")?.forEach { item ->
                    val m = item.asJsonObject
                    val url = absolute(m.str("url"), baseUrl)
                    add(JsonObject().apply {
                        addProperty("ty", m.str("ty"))
                        add("link_data", JsonObject().apply { addProperty("watermark", url) })
                        add("thumbnail", JsonObject().apply { addProperty("url", absolute(m.str("thumbnail"), baseUrl) ?: url) })
                        addProperty("name", m.str("id"))
                    })
                }
            })
            // The app's home-feed link to the post (HomeActivity.handleDeepLink: home?id= puts it first); the app keeps
            // pull notifications by the id in such links (NotificationDbHelper), so each post is pulled once.
            addProperty("deeplink", "https://myapp.example/home/?id=$id")
            addProperty("deeplinkV2", "https://myapp.example/home/?id=$id")
        }
    }

    internal fun renderPoll(poll: JsonObject, viewer: String?, baseUrl: String): JsonObject {
        val pollVotes = votes[poll.str("id")] ?: emptyMap<String, String>()
        val answered = viewer != null && pollVotes.containsKey(viewer)
        val results = voteResponses(poll, viewer)
        return JsonObject().apply {
            addProperty("id", poll.str("id"))
            addProperty("title", poll.str("title"))
            addProperty("description", poll.str("description"))
            addProperty("type", "SINGLE")
            addProperty("category", poll.str("category") ?: "NORMAL")
            add("options", JsonArray().apply {
                poll.getAsJsonArray("options")?.forEach { option ->
                    val o = option.asJsonObject
                    add(JsonObject().apply {
                        addProperty("id", o.str("id"))
                        addProperty("title", o.str("title"))
                        add("mediaResponses", JsonArray())
                        add("voteResponse", if (answered) results[o.str("id")] else JsonNull.INSTANCE)
                    })
                }
            })
            addProperty("isAnswered", answered)
            addProperty("shareableText", poll.str("title"))
            addProperty("isEnded", false)
            addProperty("totalVotes", pollVotes.size)
        }
    }

    /** Per option: its share of the votes in percent, and whether the viewer chose it. */
    private fun voteResponses(poll: JsonObject, viewer: String?): JsonObject {
        val pollVotes = votes[poll.str("id")] ?: emptyMap<String, String>()
        val total = pollVotes.size
        return JsonObject().apply {
            poll.getAsJsonArray("options")?.forEach { option ->
                val optionId = option.asJsonObject.str("id") ?: return@forEach
                val count = pollVotes.values.count { it == optionId }
                add(optionId, JsonObject().apply {
                    addProperty("votes", if (total == 0) 0 else count * 100 / total)
                    addProperty("type", "PERCENTAGE")
                    addProperty("isSelected", viewer != null && pollVotes[viewer] == optionId)
                })
            }
        }
    }

    // Post pages (FeedRoutes): a post's comments

    /**
     * One page of a post's comments, newest first, as CommentData {"comments": [comment widgets], "next": {"url", "text"}}:
     * COMMENT_PAGE comments from the offset [from]; next points at the comment-page route (FeedRoutes). Null for an
     * unknown post.
     */
    @Synchronized
    fun commentPage(postId: String, from: Int, baseUrl: String, viewer: String? = null): JsonObject? {
        post(postId) ?: return null
        val all = comments[postId]?.map { it.asJsonObject }?.sortedByDescending { it.get("createdAt").asLong } ?: emptyList()
        return JsonObject().apply {
            add("comments", JsonArray().apply {
                all.drop(from).take(COMMENT_PAGE).forEach { c ->
                    add(JsonObject().apply {
                        addProperty("id", c.str("id"))
                        addProperty("ty", "comment")
                        addProperty("created", ago(c.get("createdAt").asLong))
                        add("user_data", c.str("user_id")?.let { users[it] } ?: JsonNull.INSTANCE)
                        addProperty("text", c.str("text"))
                        add("media", JsonArray())
                        // Its likes, and the viewer's own (CommentWidgetDataConfig upVote / cur).
                        val likers = commentReactions[c.str("id")].orEmpty()
                        addProperty("upVote", likers.size)
                        if (viewer != null && viewer in likers) addProperty("cur", "upvote")
                    })
                }
            })
            if (from + COMMENT_PAGE < all.size) add("next", JsonObject().apply {
                addProperty("url", "$baseUrl/v1/post/$postId/comments?paginationRef=${from + COMMENT_PAGE}")
                addProperty("text", "${all.size - from - COMMENT_PAGE} more")
            })
        }
    }

    /**
     * A trending topic's page as DiscussionCardData: a topic is one of the categories, its feed that category's posts,
     * its counts theirs (posts, likes, comments). Null for an unknown topic.
     */
    @Synchronized
    fun topic(id: String): JsonObject? {
        val category = categories.map { it.asJsonObject }.firstOrNull { it.str("cat_id") == id } ?: return null
        val topicPosts = feed(mapOf("cat" to id))
        return JsonObject().apply {
            addProperty("title", category.str("cat_name"))
            addProperty("postCount", topicPosts.size)
            addProperty("activityCount", topicPosts.sumOf { (it.get("likes")?.asInt ?: 0) + (reactions[it.str("id")]?.size ?: 0) })
            addProperty("commentCount", topicPosts.sumOf { (it.get("comments")?.asInt ?: 0) + (comments[it.str("id")]?.size() ?: 0) })
            addProperty("topicFeed", "v2/feed?cat=$id")
            addProperty("shareText", category.str("cat_name"))
        }
    }

    /** Feed area seed ("moreFeedCards"): the home feed's second group of cards, {"ty", "at": position, ...}; FeedCardsMore builds them. */
    val moreFeedCards: JsonArray = seed.getAsJsonArray("moreFeedCards") ?: JsonArray()

    // Meetings: calls and live rooms (LiveRoutes.kt)

    /** Meetings by room id: {"roomId","roomTPId","type","title","host","active","sessions":[...],"logs":[...]}. */
    val meetings = LinkedHashMap<String, JsonObject>()

    /** Opens a call or live room that [host] starts; the answer is the app's StartMeetingResponse. */
    @Synchronized
    fun startMeeting(host: String, type: String, title: String?): JsonObject {
        val roomId = "room-${meetings.size + 1}"
        meetings[roomId] = JsonObject().apply {
            addProperty("roomId", roomId)
            addProperty("roomTPId", "tp-$roomId")
            addProperty("type", type)
            addProperty("title", title)
            addProperty("host", host)
            addProperty("active", true)
            addProperty("created", System.currentTimeMillis())
            add("sessions", JsonArray())
            add("logs", JsonArray())
        }
        return JsonObject().apply {
            addProperty("active", true)
            addProperty("roomId", roomId)
            addProperty("roomTPId", "tp-$roomId")
        }
    }

    /** Records what a participant sends about a room: a session starting or ending, a call state, a cancel. */
    @Synchronized
    fun meetingEvent(roomId: String, uid: String?, event: String, request: JsonObject?): JsonObject? {
        val meeting = meetings[roomId] ?: return null
        val entry = request?.deepCopy() ?: JsonObject()
        entry.addProperty("uid", uid)
        when (event) {
            "logs" -> meeting.getAsJsonArray("logs").add(entry)
            "cancel" -> meeting.addProperty("active", false)
            else -> meeting.getAsJsonArray("sessions").add(entry.apply { addProperty("event", event) })
        }
        return JsonObject().apply {
            addProperty("success", true)
            addProperty("active", meeting.get("active").asBoolean)
        }
    }

    /**
     * [uid]'s calls, newest first, as call_log widgets: each call room they opened (outgoing) or joined or
     * answered (incoming: a session or a state they reported), with the other party as its user.
     */
    @Synchronized
    fun callLogs(uid: String): List<JsonObject> = meetings.values.reversed().filter { it.str("type") == "call" }.mapNotNull { room ->
        val reported = (room.getAsJsonArray("sessions") + room.getAsJsonArray("logs")).map { it.asJsonObject.str("uid") }
        val host = room.str("host")
        if (host != uid && uid !in reported) return@mapNotNull null
        val other = (listOf(host) + reported).firstOrNull { it != null && it != uid }?.let { user(it) }
        val missed = room.getAsJsonArray("logs").any { it.asJsonObject.str("stateName") == "callRejected" }
        JsonObject().apply {
            addProperty("id", room.str("roomId"))
            addProperty("ty", "call_log")
            add("users", JsonArray().apply { other?.let { add(it) } })
            addProperty("callDirection", if (host == uid) "outgoing" else "incoming")
            add("tag", JsonObject().apply { addProperty("text", if (missed) "Declined" else if (host == uid) "Outgoing" else "Incoming") })
            addProperty("time", java.text.SimpleDateFormat("d MMM, HH:mm").format(java.util.Date(room.get("created").asLong)))
            addProperty("c", room.get("created").asLong)
            other?.let { addProperty("url", it.str("cUrl")) }
            addProperty("displayName", other?.str("name") ?: "Waiting for an answer")
            addProperty("displayDes", other?.str("profession") ?: "")
            add("cta", JsonObject().apply { addProperty("text", "Call") })
        }
    }

    // Notifications, search, people (SocialRoutes)

    /**
     * The user's notifications as notification widgets, newest first: each comment and each like
     * that another user left on one of the user's posts, and each user who follows them.
     */
    @Synchronized
    fun notifications(uid: String): List<JsonObject> {
        val own = posts.filter { it.str("userId") == uid }
        val events = ArrayList<Pair<Long, JsonObject>>()
        own.forEach { post ->
            val id = post.str("id")!!
            comments[id]?.map { it.asJsonObject }?.filter { it.str("user_id") != uid }?.forEach { c ->
                val time = c.get("createdAt").asLong
                events.add(time to notification("c-" + c.str("id"), c.str("user_id"), "commented on your post",
                    c.str("text"), ago(time), "https://www.myapp.example/post/$id?type=comment"))
            }
            reactions[id]?.filter { it != uid }?.forEach { liker ->
                events.add(0L to notification("r-$id-$liker", liker, "liked your post", post.str("title"), null,
                    "https://www.myapp.example/post/$id"))
            }
        }
        follows.filter { (follower, followed) -> follower != uid && uid in followed }.keys.forEach { follower ->
            events.add(0L to notification("f-$follower", follower, "started following you", users[follower]?.str("profession").orEmpty(), null,
                "https://www.myapp.example/profile/$follower"))
        }
        return events.sortedByDescending { it.first }.map { it.second }
    }

    /** The posts, newest first, whose title, text, place, category or author holds every word of the query. */
    @Synchronized
    fun search(query: String): List<JsonObject> {
        val words = query.lowercase().split(" ").filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return feed(emptyMap()).filter { post ->
            val category = categories.firstOrNull { it.asJsonObject.str("cat_id") == post.str("category") }?.asJsonObject
            val text = listOfNotNull(post.str("title"), post.str("desc"), post.str("locationText"), category?.str("cat_name"),
                post.str("userId")?.let { users[it]?.str("name") }).joinToString(" ").lowercase()
            words.all { text.contains(it) }
        }
    }

    /** The signed-up users (guests left out) whose name, profession or bio holds every word of the query. */
    @Synchronized
    fun searchUsers(query: String): List<String> {
        val words = query.lowercase().split(" ").filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return users.filterValues { u ->
            val text = listOfNotNull(u.str("name"), u.str("profession"), u.str("bio")).joinToString(" ").lowercase()
            u.get("is_anon")?.asBoolean != true && words.all { text.contains(it) }
        }.keys.toList()
    }

    /** Users other than the viewer who signed up (guests left out), as the User DTO. */
    @Synchronized
    fun suggestedUsers(viewer: String?): List<JsonObject> =
        users.keys.filter { it != viewer && users[it]?.get("is_anon")?.asBoolean != true }.mapNotNull { user(it) }

    private fun comment(id: String): Pair<String, JsonObject>? = comments.entries.firstNotNullOfOrNull { (postId, list) ->
        list.map { it.asJsonObject }.firstOrNull { it.str("id") == id }?.let { postId to it }
    }

    /** The author's new text for a comment; false for another user's or an unknown comment. */
    @Synchronized
    fun editComment(id: String, uid: String, text: String?): Boolean {
        val (_, c) = comment(id) ?: return false
        if (c.str("user_id") != uid || text.isNullOrBlank()) return false
        c.addProperty("text", text)
        return true
    }

    /** Deletes a post's comment, for its author or the post's author. */
    @Synchronized
    fun deleteComment(postId: String, id: String, uid: String): Boolean {
        val (onPost, c) = comment(id)?.takeIf { it.first == postId } ?: return false
        if (c.str("user_id") != uid && post(onPost)?.str("userId") != uid) return false
        commentReactions.remove(id)
        return comments[onPost]!!.remove(c)
    }

    /** Who liked each comment. */
    val commentReactions = HashMap<String, LinkedHashSet<String>>()

    @Synchronized
    fun reactToComment(id: String, uid: String, add: Boolean): Boolean {
        comment(id) ?: return false
        val likers = commentReactions.getOrPut(id) { LinkedHashSet() }
        if (add) likers.add(uid) else likers.remove(uid)
        return true
    }

    /** Reports as the app sent them (id, type, reason...), each with its reporter. */
    val reports = ArrayList<JsonObject>()

    @Synchronized
    fun report(reporter: String?, request: JsonObject) {
        reports.add(request.deepCopy().apply { addProperty("reporter", reporter) })
    }

    /** Who has seen each post: a post's views count each viewer once. */
    private val seenBy = HashMap<String, HashSet<String>>()

    /** Counts the session's seen posts (a view per new viewer) and shares (SessionTracker.PostItemAnalytics). */
    @Synchronized
    fun markSeen(viewer: String?, items: JsonArray) {
        items.map { it.asJsonObject }.forEach { item ->
            val post = item.str("id")?.let { post(it) } ?: return@forEach
            if ((item.get("seen")?.asInt ?: 0) > 0 && viewer != null && seenBy.getOrPut(post.str("id")!!) { HashSet() }.add(viewer)) {
                post.addProperty("views", (post.get("views")?.asLong ?: 0L) + 1)
            }
            val shared = item.get("shared")?.asInt ?: 0
            if (shared > 0) post.addProperty("shares", (post.get("shares")?.asLong ?: 0L) + shared)
        }
    }

    private fun notification(id: String, actor: String?, what: String, text: String?, date: String?, link: String) =
        JsonObject().apply {
            val user = actor?.let { users[it] }
            addProperty("id", id)
            addProperty("ty", "notification")
            add("user", user ?: JsonNull.INSTANCE)
            addProperty("title", "<b>${user?.str("name") ?: "Someone"}</b> $what")
            addProperty("sub_title", text)
            addProperty("created_text", date)
            addProperty("deep_link", link)
        }

    private fun engagement(post: JsonObject): Long =
        (post.get("views")?.asLong ?: 0L) + 10L * ((post.get("likes")?.asLong ?: 0L) + (reactions[post.str("id")]?.size ?: 0))

    // Paid features (PaidRoutes.kt): promotions, plans and quotes from the seed, payment transactions, reposts.

    /** Promotions a post can be boosted with: {"type","placeId","placeName","reach","plans":[...]}. */
    val promotions: JsonArray = seed.getAsJsonArray("promotions") ?: JsonArray()

    /** Purchasable plans {"id","type" (quote, supporter),"name","description","price","validityInDays",...}. */
    val plans: JsonArray = seed.getAsJsonArray("plans") ?: JsonArray()

    /** Quote categories {"id","name","displayName","iconUrl"} and quotes {"id","text","categories","image","shares"}. */
    val quoteCategories: JsonArray = seed.getAsJsonArray("quoteCategories") ?: JsonArray()
    val quotes: JsonArray = seed.getAsJsonArray("quotes") ?: JsonArray()

    /** Payment transactions by id: {"id","userId","kind","planId","amount","status",...}. */
    private val transactions = LinkedHashMap<String, JsonObject>()

    /** A plan of the seed (a boost plan of a promotion or a purchasable plan) by id. */
    fun plan(id: String?): JsonObject? =
        (plans + promotions.flatMap { it.asJsonObject.getAsJsonArray("plans") ?: JsonArray() })
            .map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    /** Starts a payment for the plan: a transaction waiting for the gateway (PAYMENT_INITIATED). */
    @Synchronized
    fun startTransaction(uid: String, kind: String, plan: JsonObject, details: JsonObject): JsonObject {
        val id = "txn-" + UUID.randomUUID().toString().take(8)
        return details.deepCopy().apply {
            addProperty("id", id)
            addProperty("userId", uid)
            addProperty("kind", kind)
            addProperty("planId", plan.str("id"))
            addProperty("amount", plan.get("price")?.asInt ?: 0)
            addProperty("status", "PAYMENT_INITIATED")
            transactions[id] = this
        }
    }

    /** A repost of the post [parentId] by [uid]: a new post with the parent's media, category and place, titled as sent. */
    @Synchronized
    fun resharePost(parentId: String, uid: String?, title: String?): JsonObject? {
        val parent = post(parentId) ?: return null
        return JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("userId", uid)
            addProperty("title", title?.takeIf { it.isNotBlank() } ?: parent.str("title"))
            addProperty("parentPostId", parentId)
            listOf("category", "lonLat", "locationText").forEach { key -> parent.get(key)?.let { add(key, it.deepCopy()) } }
            add("media", parent.get("media")?.deepCopy() ?: JsonArray())
            addProperty("createdAt", System.currentTimeMillis())
            posts.add(this)
        }
    }

    @Synchronized
    fun transaction(id: String): JsonObject? = transactions[id]?.deepCopy()

    /** The paid supporter transactions of a pin (their planItemId), latest first, one a user. */
    @Synchronized
    fun supporters(pinId: String?): List<JsonObject> = transactions.values.reversed()
        .filter { it.str("kind") == "supporter" && it.str("planItemId") == pinId && it.str("status") == "PAYMENT_SUCCESS" }
        .distinctBy { it.str("userId") }.map { it.deepCopy() }

    /** Sets a transaction's status ("PAYMENT_ERROR", ...) and message; false for an unknown id. */
    @Synchronized
    fun settleTransaction(id: String, status: String, message: String?): Boolean {
        val transaction = transactions[id] ?: return false
        transaction.addProperty("status", status)
        transaction.addProperty("message", message)
        return true
    }

    companion object {
        /** Comments in a page of a post's comments. */
        const val COMMENT_PAGE = 10
        private const val DAY_MS = 24 * 3600 * 1000L

        fun parse(json: String): BackendStore = BackendStore(JsonParser.parseString(json).asJsonObject)

        fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

        private fun JsonObject.createdAt(): Long = get("createdAt")?.asLong ?: 0L

        private fun JsonObject.mediaTypes(): List<String> =
            getAsJsonArray("media")?.mapNotNull { it.asJsonObject.str("ty") } ?: emptyList()

        /** Media stored by name ("/media/x.png") are served by this server; others pass as given. */
        internal fun absolute(url: String?, baseUrl: String): String? =
            if (url != null && url.startsWith("/")) baseUrl + url else url

        /** "lat,lng" as two numbers, or null. */
        private fun latLng(value: String?): List<Double>? =
            value?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }

        private fun distanceKm(lat: Double, lng: Double, post: JsonObject): Double {
            val lonLat = post.getAsJsonArray("lonLat") ?: return Double.MAX_VALUE
            val pLng = lonLat[0].asDouble
            val pLat = lonLat[1].asDouble
            val dLat = Math.toRadians(pLat - lat)
            val dLng = Math.toRadians(pLng - lng)
            val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(pLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
            return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        }

        /** The post time as the app shows it: "just now", "5 min ago", "3 hours ago", "2 days ago". */
        fun ago(time: Long, now: Long = System.currentTimeMillis()): String {
            val minutes = (now - time) / 60000
            return when {
                minutes < 1 -> "just now"
                minutes < 60 -> "$minutes min ago"
                minutes < 60 * 24 -> "${minutes / 60} hours ago"
                else -> "${minutes / (60 * 24)} days ago"
            }
        }
    }
}
