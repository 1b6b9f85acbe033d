/*
 * The backend replacement's routes for the paid features (see BackendServer): the promotions a post
 * can be boosted with, purchasable plans (quotes, supporters) and their payment transactions, a pin's
 * top supporters, quotes, reposts.
 *
 * The payment gateway can't be had: a transaction's redirect url is this server's stand-in for the
 * gateway's page (GET /pay/{transactionId}), which takes no payment and declines. So a transaction is
 * never paid: its status answers success=false (PAYMENT_INITIATED until the page is opened,
 * PAYMENT_ERROR after), and nothing is boosted, subscribed or made a supporter. Only a test's own
 * call to BackendStore.settleTransaction can set another status.
 */
package backend

import backend.BackendStore.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.time.LocalDate

internal fun BackendServer.paidRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    val m = call.method
    return when {
        m == "GET" && p == listOf("v1", "promotion", "plans") -> 200 to JsonObject().apply {
            add("data", JsonArray().apply {
                store.promotions.filter { call.params["type"] == null || it.asJsonObject.str("type") == call.params["type"] }
                    .forEach { add(it) }
            })
        }
        m == "POST" && p == listOf("v1", "post", "reshare") -> {
            val parentId = call.body?.str("parentPostId")
            val repost = store.resharePost(parentId ?: "", call.viewer, call.body?.str("title")) ?: return 404 to error("no post $parentId")
            200 to store.renderPost(repost, "media_post", baseUrl, call.viewer)
        }
        m == "GET" && p == listOf("v1", "quote", "categories") -> 200 to JsonObject().apply {
            add("data", JsonObject().apply {
                add("content_list", store.quoteCategories)
                add("next", null)
            })
        }
        m == "GET" && p == listOf("v1", "quote") -> 200 to quotePage(call)
        m == "GET" && p == listOf("v1", "plans") -> 200 to JsonObject().apply {
            val limit = call.params["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            add("data", JsonObject().apply {
                add("content_list", JsonArray().apply {
                    store.plans.filter { it.asJsonObject.str("type") == call.params["type"] }.take(limit).forEach { plan ->
                        add(JsonObject().apply {
                            addProperty("ty", "plan")
                            add("planResponse", plan)
                        })
                    }
                })
                add("next", null)
            })
        }
        m == "POST" && p == listOf("v1", "post", "boost") -> {
            val postId = call.body?.str("postId")
            store.post(postId ?: "") ?: return 404 to error("no post $postId")
            payment(call, "boost", call.body?.str("planId"), "postId", "numberOfDays", "locationIds")
        }
        m == "POST" && p == listOf("v1", "transaction") -> payment(call, "plan", call.body?.str("planId"), "pinId")
        m == "POST" && p == listOf("v1", "transaction", "topSupporter") ->
            payment(call, "supporter", call.body?.str("planId"), "planItemId", "supporterMetaData")
        m == "GET" && p.size == 4 && p[0] == "v1" && p[1] == "transaction" && p[3] == "status" -> {
            val transaction = store.transaction(p[2])
                ?: return 404 to JsonObject().apply { addProperty("success", false); addProperty("code", "TRANSACTION_NOT_FOUND") }
            200 to JsonObject().apply {
                addProperty("success", transaction.str("status") == "PAYMENT_SUCCESS")
                addProperty("code", transaction.str("status"))
                addProperty("message", transaction.str("message"))
            }
        }
        // The gateway's page: no payment is taken here, so the payment is declined.
        m == "GET" && p.size == 2 && p[0] == "pay" -> {
            if (store.transaction(p[1])?.str("status") == "PAYMENT_INITIATED") {
                store.settleTransaction(p[1], "PAYMENT_ERROR", "Payment not completed")
            }
            val transaction = store.transaction(p[1]) ?: return 404 to error("no transaction ${p[1]}")
            200 to JsonObject().apply {
                addProperty("transactionId", p[1])
                addProperty("status", transaction.str("status"))
                addProperty("message", transaction.str("message"))
            }
        }
        else -> null
    }
}

/**
 * A page of quote cards (FeedPage of "quote_card" widgets): cat (none or ALL: every quote) keeps one category's quotes, id
 * puts that quote first, daily=true gives the quote of the day (each quote in turn, one a day); count (default 10) quotes
 * from the offset next, and the url of the following page.
 */
internal fun BackendServer.quotePage(call: BackendServer.Call): JsonObject {
    val cat = call.params["cat"]?.takeIf { it != "ALL" }
    var list = store.quotes.map { it.asJsonObject }
        .filter { quote -> cat == null || quote.getAsJsonArray("categories")?.any { it.asString == cat } == true }
    list.firstOrNull { it.str("id") == call.params["id"] }?.let { first -> list = listOf(first) + list.filter { it !== first } }
    if (call.params["daily"] == "true" && list.isNotEmpty()) list = listOf(list[(LocalDate.now().toEpochDay() % list.size).toInt()])
    val count = call.params["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: BackendServer.PAGE_SIZE
    val from = call.params["next"]?.toIntOrNull() ?: 0
    val next = if (from + count < list.size) {
        "$baseUrl/v1/quote?" + (call.params + ("next" to "${from + count}")).entries
            .joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
    } else null
    return JsonObject().apply {
        add("data", JsonObject().apply {
            add("content_list", JsonArray().apply {
                list.drop(from).take(count).forEach { quote ->
                    val image = quote.str("image")?.let { if (it.startsWith("/")) baseUrl + it else it }
                    add(JsonObject().apply {
                        addProperty("id", quote.str("id"))
                        addProperty("ty", "quote_card")
                        add("data", JsonObject().apply {
                            addProperty("id", quote.str("id"))
                            addProperty("text", quote.str("text"))
                            add("categories", quote.get("categories"))
                            addProperty("shareCount", quote.get("shares")?.asInt ?: 0)
                            add("media", JsonObject().apply {
                                addProperty("id", quote.str("id") + "-image")
                                addProperty("ty", "IMAGE")
                                addProperty("version", "1")
                                add("link_data", JsonObject().apply {
                                    addProperty("low", image); addProperty("mid", image); addProperty("high", image)
                                })
                            })
                        })
                    })
                }
            })
            addProperty("next", next)
        })
    }
}

/**
 * A pin's top-supporters card (a "top_supporter_card" widget, on the pin's page): the users whose supporter payment for
 * the pin went through, latest first, each with the message they sent.
 */
internal fun BackendServer.supporterCard(pin: JsonObject): JsonObject = JsonObject().apply {
    addProperty("id", "top-supporters-" + pin.str("id"))
    addProperty("ty", "top_supporter_card")
    add("pin", pin)
    add("supporterInitialList", JsonArray().apply {
        store.supporters(pin.str("id")).forEach { transaction ->
            val user = store.user(transaction.str("userId") ?: "") ?: return@forEach
            add(JsonObject().apply {
                addProperty("id", user.str("user_id"))
                addProperty("ty", "supporters")
                addProperty("name", user.str("name"))
                addProperty("imageUrl", user.str("image_url"))
                addProperty("msg", transaction.getAsJsonObject("supporterMetaData")?.str("supporterMessage"))
            })
        }
    })
    addProperty("next", null as String?)
}

/** Starts a transaction for the caller on a known plan, keeping the request's [fields]; answers PlanTransactionResponse. */
private fun BackendServer.payment(call: BackendServer.Call, kind: String, planId: String?, vararg fields: String): Pair<Int, Any> {
    val uid = call.viewer ?: return 401 to error("unknown user")
    val plan = store.plan(planId) ?: return 404 to error("no plan $planId")
    val details = JsonObject().apply { fields.forEach { f -> call.body?.get(f)?.let { add(f, it) } } }
    val transaction = store.startTransaction(uid, kind, plan, details)
    return 200 to JsonObject().apply {
        addProperty("transactionId", transaction.str("id"))
        add("redirectionInfo", JsonObject().apply {
            addProperty("url", "$baseUrl/pay/${transaction.str("id")}")
            addProperty("method", "GET")
        })
    }
}
