/*
 * The backend replacement's meeting calls (see BackendServer): starting a call or live room, the in-call sessions
 * (start/end), the call states the app reports (logs), cancelling a call and the user's call log. Meetings live in BackendStore.meetings.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** /v1/meeting/...: the meeting routes (GET logs: the viewer's calls), or null for any other call. */
internal fun BackendServer.liveRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    if (call.method == "GET" && p == listOf("v1", "meeting", "logs")) {
        val uid = call.viewer ?: return 401 to error("unknown user")
        return 200 to JsonObject().apply {
            add("data", JsonObject().apply { add("content_list", JsonArray().apply { store.callLogs(uid).forEach { add(it) } }) })
        }
    }
    if (call.method != "POST" || p.size < 3 || p[0] != "v1" || p[1] != "meeting") return null
    return when {
        p.size == 3 && p[2] == "startMeeting" -> {
            val host = call.viewer ?: return 401 to error("unknown user")
            200 to store.startMeeting(host, call.params["type"] ?: "call", call.params["title"])
        }
        p.size == 4 && (p[2] == "startSession" || p[2] == "endSession") ->
            store.meetingEvent(p[3], call.viewer, p[2], call.body)?.let { 200 to it } ?: (404 to error("no meeting ${p[3]}"))
        p.size == 4 && (p[3] == "logs" || p[3] == "cancel") ->
            store.meetingEvent(p[2], call.viewer, p[3], call.body)?.let { 200 to it } ?: (404 to error("no meeting ${p[2]}"))
        else -> null
    }
}
