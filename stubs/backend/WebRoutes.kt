/*
 * Part of the stand-in for the app's HTTP backend (see BackendServer): the calls of the web,
 * vaccination, popups and analytics screens. Each is stored in BackendStore as the app sent it.
 */
package backend

import backend.BackendStore.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendServer.webRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    if (call.method != "POST") return null
    val body = call.body ?: JsonObject()
    return when (call.path.joinToString("/")) {
        // Auto-book registration (UserOperator): kept per caller, the phone number standing in for a guest without one.
        "v1/vaccination/autoBook" -> synchronized(store) {
            val who = call.viewer ?: body.str("userPhone") ?: return 400 to error("no caller")
            store.vaccinations[who] = body
            200 to ok()
        }
        "v1/rating" -> synchronized(store) {
            store.ratings.add(body.deepCopy().apply { addProperty("user_id", call.viewer) })
            200 to ok()
        }
        // The tracker's batch: {"schema", "data": [events]} (sent gzip-compressed).
        "v1/logEvents/android" -> synchronized(store) {
            val events = body.getAsJsonArray("data") ?: return 400 to error("no events")
            events.forEach { store.loggedEvents.add(it.asJsonObject) }
            200 to ok()
        }
        "v1/media/cdn" -> synchronized(store) {
            body.getAsJsonArray("cdnRequestItems")?.forEach { item ->
                item.asJsonObject.str("mediaOriginId")?.let { store.mediaCdn[it] = item.asJsonObject }
            }
            200 to ok()
        }
        else -> null
    }
}

/** A feed's first page with the store's feed ads after its first post, as an ad server places them between posts. */
internal fun BackendServer.withFeedAds(call: BackendServer.Call, page: JsonObject): JsonObject {
    if ((call.params["paginationRef"]?.toIntOrNull() ?: 0) != 0 || store.feedAds.size() == 0) return page
    val data = page.getAsJsonObject("data")
    val items = data.getAsJsonArray("content_list").toList()
    data.add("content_list", JsonArray().apply {
        items.take(1).forEach { add(it) }
        synchronized(store) { store.feedAds.forEach { add(it.deepCopy()) } }
        items.drop(1).forEach { add(it) }
    })
    return page
}
