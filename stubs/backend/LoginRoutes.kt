/*
 * Routes of the backend replacement (see BackendServer) for the login screen: the OTP sent by SMS (no SMS can be
 * sent here: the code is printed and kept in the store), its check, and the login that gives the app its account and
 * token (later calls name that account by the uid and token headers); and the phone contacts a user syncs.
 */
package backend

import backend.BackendStore.Companion.str

internal fun BackendServer.loginRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    return when {
        call.method == "POST" && p == listOf("v1", "user", "otp") -> {
            val phone = call.body?.str("phoneNumber")?.takeIf { it.isNotEmpty() } ?: return 400 to error("phoneNumber missing")
            println("backend: SMS to $phone: your OTP is ${store.sendOtp(phone)}")
            200 to ok()
        }
        call.method == "GET" && p == listOf("v1", "user", "check") -> {
            val phone = call.params["phoneNumber"] ?: return 400 to error("phoneNumber missing")
            200 to com.google.gson.JsonObject().apply {
                addProperty("otpVerified", store.checkOtp(phone, call.params["otp"]))
                addProperty("phoneNumberExists", store.accounts("phoneNumber", phone).isNotEmpty())
            }
        }
        call.method == "POST" && p == listOf("v1", "user", "login") ->
            store.login(call.body ?: com.google.gson.JsonObject())?.let { 200 to it } ?: (400 to error("phoneNumber or email missing"))
        call.method == "POST" && p == listOf("v1", "user", "contacts") -> {
            val uid = call.viewer ?: return 401 to error("unknown user")
            val count = store.syncContacts(uid, call.body?.getAsJsonArray("syncData") ?: com.google.gson.JsonArray())
            200 to ok().apply { addProperty("count", count) }
        }
        else -> null
    }
}
