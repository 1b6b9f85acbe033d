/*
 * Stands in for the app's HTTP backend (the API at ApiConfig.apiBaseUrl), which can't be had:
 * a small server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers the calls
 * the app makes from launch to the home screen's tabs (app config, init, guest device
 * registration and push token, the location guessed from the caller's address, the current
 * user's profile, feed pages for the home / viral / poll tabs, category chips, popups, client
 * tasks, the user's groups) plus what the app sends back (posts, comments, reactions, poll votes,
 * group joins). Every answer is built from BackendStore and the request's parameters.
 *
 * Start: BackendServer(port).start() (port 0 picks a free one), then point the app at it with
 * ApiConfig.apiBaseUrl = server.baseUrl (or the system property api.base.url). Standalone:
 * main(arrayOf(port, seedFile)).
 */
package backend

import backend.BackendStore.Companion.str
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

class BackendServer(
    private val requestedPort: Int = 0,
    val store: BackendStore = BackendStore.parse(readSeed()),
) {
    private var server: HttpServer? = null
    private val gson = Gson()

    val port: Int get() = server?.address?.port ?: requestedPort

    /** What the app's ApiConfig.apiBaseUrl is set to: no trailing slash. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): BackendServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, error(e.toString()))
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    internal class Call(
        val method: String,
        val path: List<String>,
        val params: Map<String, String>,
        val body: JsonObject?,
        val viewer: String?,
        val remoteAddress: String?,
        /** The body as sent (a file upload's bytes) and the request's headers, names in lower case. */
        val raw: ByteArray = ByteArray(0),
        val headers: Map<String, String> = emptyMap(),
    )

    /** An answer that is not JSON: [bytes] as they are, with [headers] (e.g. S3's ETag). */
    internal class RawAnswer(val bytes: ByteArray, val headers: Map<String, String> = emptyMap())

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.path.split("/").filter { it.isNotEmpty() }
        val params = query(uri.rawQuery)
        val headers = exchange.requestHeaders
        val raw = exchange.requestBody.let { if (headers.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it) else it }.readBytes()
        val bodyText = raw.toString(Charsets.UTF_8)
        val body = bodyText.takeIf { it.isNotBlank() }?.let {
            runCatching { JsonParser.parseString(it) }.getOrNull()?.takeIf { e -> e.isJsonObject }?.asJsonObject
        }
        val viewer = store.currentUid(headers.getFirst("uid"), headers.getFirst("token"), headers.getFirst("gid"))
        val call = Call(exchange.requestMethod.uppercase(), path, params, body, viewer, exchange.remoteAddress?.address?.hostAddress,
            raw, headers.entries.associate { (k, v) -> k.lowercase() to v.first() })

        if (call.method == "GET" && path.size >= 2 && path[0] == "media") {
            val name = path.drop(1).joinToString("/")
            val bytes = store.media[name] ?: return send(exchange, 404, error("no media $name"))
            exchange.responseHeaders.add("Content-Type", if (name.endsWith(".png")) "image/png" else "application/octet-stream")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            return
        }
        val (status, json) = route(call, headers.getFirst("gid"))
        send(exchange, status, json)
    }

    /** Routes kept in files of their own (stubs/backend/<Area>Routes.kt), tried in turn after those of route(). */
    private val areaRoutes: List<BackendServer.(Call) -> Pair<Int, Any>?> = listOf(
        BackendServer::profileRoutes,
        BackendServer::creationRoutes,
        BackendServer::loginRoutes,
        BackendServer::feedRoutes,
        BackendServer::socialRoutes,
        BackendServer::paidRoutes,
        BackendServer::liveRoutes,
        BackendServer::webRoutes,
    )

    private fun route(call: Call, gid: String?): Pair<Int, Any> {
        val p = call.path
        val m = call.method
        return when {
            m == "GET" && p == listOf("v1", "config") -> 200 to store.config
            m == "GET" && p == listOf("v1", "init") -> 200 to JsonObject().apply {
                add("data", JsonObject().apply { add("topHeader", store.topHeader) })
            }
            (m == "POST" || m == "PUT") && p == listOf("v1", "user", "device") ->
                200 to store.registerDevice(call.body ?: JsonObject())
            m == "GET" && p == listOf("v1", "location", "ip") ->
                200 to store.ipLocation.deepCopy().apply { addProperty("query", call.remoteAddress) }
            m == "GET" && p == listOf("v1", "user", "sync") -> {
                val uid = call.viewer ?: return 401 to error("unknown user")
                200 to JsonObject().apply {
                    addProperty("token", store.tokenOf(uid))
                    add("user_data", store.user(uid))
                    addProperty("multiple", false)
                }
            }
            m == "PUT" && p == listOf("v1", "user") -> {
                val uid = call.viewer ?: return 401 to error("unknown user")
                store.updateUser(uid, call.body ?: JsonObject())?.let { 200 to it } ?: (404 to error("no user $uid"))
            }
            m == "GET" && p == listOf("v1", "user", "subscriptions") -> {
                // Paid plans are never sold here, so a user holds only what the seed gives them.
                val plans = call.viewer?.let { store.user(it)?.getAsJsonArray("subscriptions") } ?: JsonArray()
                200 to JsonObject().apply {
                    add("data", JsonObject().apply { add("content_list", plans) })
                }
            }
            m == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "user" && p[3] == "posts" ->
                200 to feedPage(call, store.feed(call.params, userId = p[2]))
            m == "GET" && p.size == 3 && p[0] == "v1" && p[1] == "user" && p[2] in store.users ->
                200 to store.userFor(p[2], call.viewer)!!
            m == "GET" && p == listOf("v2", "feed") -> 200 to withFeedAds(call, feedPage(call, store.feed(call.params)))
            m == "GET" && p.size == 3 && p[0] == "v1" && p[1] == "post" -> {
                store.post(p[2]) ?: return 404 to error("no post ${p[2]}")
                200 to feedPage(call, store.feed(call.params + ("id" to p[2])))
            }
            m == "POST" && p == listOf("v1", "post") -> {
                val record = store.addPost(call.body ?: JsonObject(), call.viewer)
                200 to store.renderPost(record, "media_post", baseUrl, call.viewer)
            }
            m == "DELETE" && p.size == 3 && p[0] == "v1" && p[1] == "post" ->
                if (store.deletePost(p[2], call.viewer)) 200 to ok() else 404 to error("no post ${p[2]}")
            m == "POST" && p.size == 4 && p[0] == "v1" && p[1] == "post" && (p[3] == "comment" || p[3] == "quickComment") -> {
                val text = call.body?.str("text") ?: call.body?.str("caption")
                store.addComment(p[2], call.viewer, text)?.let { id ->
                    200 to JsonObject().apply { addProperty("id", id) }
                } ?: (404 to error("no post ${p[2]}"))
            }
            p.size == 5 && p[0] == "v1" && p[1] == "reactions" && p[2] == "post" && (m == "POST" || m == "DELETE") -> {
                val uid = call.viewer ?: return 401 to error("unknown user")
                if (store.react(p[3], uid, m == "POST")) 200 to ok() else 404 to error("no post ${p[3]}")
            }
            m == "GET" && p == listOf("v1", "widgetPost") -> 200 to JsonObject().apply {
                add("data", JsonObject().apply {
                    add("content_list", JsonArray().apply {
                        // The posts nearest to the user: text posts as well as those with a picture or video.
                        store.feed(call.params + ("type" to "distance")).take(WIDGET_POSTS)
                            .forEach { add(store.renderWidgetPost(it, baseUrl)) }
                    })
                })
            }
            m == "GET" && p == listOf("v1", "groups") -> 200 to JsonObject().apply {
                // The viewer's groups and the others they can join, as group cards.
                add("data", JsonObject().apply {
                    add("content_list", JsonArray().apply {
                        store.groups.forEach { group ->
                            add(JsonObject().apply {
                                addProperty("id", group.str("id"))
                                addProperty("ty", "group_info_card")
                                add("data", store.renderGroup(group, call.viewer))
                            })
                        }
                    })
                })
            }
            m == "POST" && p.size == 4 && p[0] == "v1" && p[1] == "groups" && (p[3] == "join" || p[3] == "leave") -> {
                val uid = call.viewer ?: return 401 to error("unknown user")
                store.joinGroup(p[2], uid, p[3] == "join")?.let { 200 to it } ?: (404 to error("no group ${p[2]}"))
            }
            m == "GET" && p == listOf("v1", "categories") -> 200 to JsonObject().apply {
                add("data", JsonObject().apply { add("category_list", categoryList(call.params["cat"])) })
            }
            m == "POST" && p == listOf("v1", "popups") -> {
                val (popups, history) = store.servePopups(call.viewer ?: gid ?: "", call.body?.getAsJsonArray("popupHistory"), baseUrl)
                200 to JsonObject().apply {
                    add("data", popups)
                    add("popupHistory", history)
                }
            }
            m == "GET" && p == listOf("v1", "clientTask") -> {
                val task = store.nextClientTask()
                200 to JsonObject().apply {
                    add("id", task?.get("id") ?: JsonNull.INSTANCE)
                    addProperty("taskPresent", task != null)
                    add("taskData", task?.get("taskData") ?: JsonNull.INSTANCE)
                }
            }
            m == "POST" && p == listOf("v1", "clientTask") -> {
                store.completeClientTask(call.body?.str("id"))
                200 to ok()
            }
            m == "POST" && p == listOf("v1", "poll", "vote") -> {
                val voter = call.viewer ?: gid ?: return 401 to error("unknown user")
                val pollId = call.body?.str("pollId") ?: return 400 to error("pollId missing")
                val optionId = call.body?.str("optionId") ?: return 400 to error("optionId missing")
                store.vote(pollId, optionId, voter)?.let { 200 to it } ?: (404 to error("no poll $pollId"))
            }
            else -> areaRoutes.firstNotNullOfOrNull { it(this, call) } ?: (404 to error("no route $m /${p.joinToString("/")}"))
        }
    }

    /**
     * One page of the feed as FeedPage JSON: {"data": {"content_list": [...], "next": url}}.
     * count (default 10) posts from paginationRef (an offset); next repeats the request's own
     * path and query with the following offset.
     */
    internal fun feedPage(call: Call, posts: List<com.google.gson.JsonObject>): JsonObject {
        val count = call.params["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
        val from = call.params["paginationRef"]?.toIntOrNull() ?: 0
        val page = posts.drop(from).take(count)
        val widgetType = call.params["ty"] ?: "media_post"
        val list = JsonArray()
        page.forEach { list.add(store.renderPost(it, widgetType, baseUrl, call.viewer)) }
        feedCards(call, from).forEach { (at, card) -> list.asList().add(minOf(at, list.size()), card) }
        moreFeedCards(call, from, list)
        val next = if (from + count < posts.size) {
            val query = (call.params - "paginationRef") + ("paginationRef" to (from + count).toString())
            baseUrl + "/" + call.path.joinToString("/") + "?" +
                query.entries.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) }
        } else null
        return JsonObject().apply {
            add("data", JsonObject().apply {
                add("content_list", list)
                addProperty("next", next)
            })
        }
    }

    /** The stored categories; the requested one (else the first) is marked selected. */
    private fun categoryList(selected: String?): JsonArray {
        val list = store.categories.deepCopy()
        list.forEachIndexed { i, item ->
            val o = item.asJsonObject
            o.addProperty("selected", if (selected != null) o.str("cat_id") == selected else i == 0)
        }
        return list
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        if (body is RawAnswer) body.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = (body as? RawAnswer)?.bytes ?: gson.toJson(body).toByteArray(Charsets.UTF_8)
        if (body !is RawAnswer) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    internal fun ok() = JsonObject().apply { addProperty("success", true) }

    internal fun error(message: String) = JsonObject().apply {
        addProperty("success", false)
        addProperty("errorMessage", message)
    }

    companion object {
        const val PAGE_SIZE = 10
        const val WIDGET_POSTS = 5

        /**
         * The seed: the file named by the system property backend.seed, else stubs/backend/seed.json
         * under the working directory, else the class-path resource /backend/seed.json.
         */
        fun readSeed(): String {
            val file = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")
            if (file.isFile) return file.readText()
            return BackendServer::class.java.getResourceAsStream("/backend/seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: throw IllegalStateException("backend seed not found: ${file.absolutePath}")
        }

        private fun query(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val map = LinkedHashMap<String, String>()
            raw.split("&").filter { it.isNotEmpty() }.forEach {
                val i = it.indexOf('=')
                val key = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
                val value = if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
                map[key] = value
            }
            return map
        }

        private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

        /** Runs the server until the process ends: args = [port (default 8080), seed file]. */
        @JvmStatic
        fun main(args: Array<String>) {
            args.getOrNull(1)?.let { System.setProperty("backend.seed", it) }
            val server = BackendServer(args.getOrNull(0)?.toIntOrNull() ?: 8080).start()
            println("backend listening on ${server.baseUrl}")
        }
    }
}
