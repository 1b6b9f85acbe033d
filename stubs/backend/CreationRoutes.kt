/*
 * Part of the backend replacement (see BackendServer): the calls of post creation and upload.
 * - AWS, which can't be had: the app's S3 client and its Cognito credentials provider are pointed here by the system
 *   property aws.endpoint (app.aws.S3Clients). Cognito identity (a sign-in service, so a plain stand-in) hands every
 *   caller an identity and throwaway credentials; S3's PutObject stores the file under bucket/key, which
 *   GET /media/{bucket}/{key} serves and a post's media path ("input/x.jpg") points at.
 * - GET /v1/poll/generate: a poll drafted from the post's text (the service behind it is an AI that can't be had:
 *   the question is the text's first sentence, the options the words it lists around "or", else yes and no).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.UUID

internal fun BackendServer.creationRoutes(call: BackendServer.Call): Pair<Int, Any>? {
    val p = call.path
    val target = call.headers["x-amz-target"]
    return when {
        call.method == "POST" && p.isEmpty() && target == "AWSCognitoIdentityService.GetId" ->
            200 to JsonObject().apply { addProperty("IdentityId", "local:" + UUID.randomUUID()) }
        call.method == "POST" && p.isEmpty() && target == "AWSCognitoIdentityService.GetCredentialsForIdentity" ->
            200 to JsonObject().apply {
                addProperty("IdentityId", call.body?.get("IdentityId")?.asString)
                add("Credentials", JsonObject().apply {
                    addProperty("AccessKeyId", "LOCAL" + UUID.randomUUID().toString().take(8))
                    addProperty("SecretKey", UUID.randomUUID().toString())
                    addProperty("SessionToken", UUID.randomUUID().toString())
                    addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600)
                })
            }
        call.method == "PUT" && p.size >= 2 && p[0] != "v1" && p[0] != "v2" -> {
            val bytes = if (call.headers["content-encoding"]?.contains("aws-chunked") == true ||
                call.headers["x-amz-content-sha256"]?.startsWith("STREAMING-") == true
            ) awsUnchunk(call.raw) else call.raw
            synchronized(store) { store.media[p.joinToString("/")] = bytes }
            val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
            200 to BackendServer.RawAnswer(ByteArray(0), mapOf("ETag" to "\"$md5\""))
        }
        call.method == "GET" && p == listOf("v1", "poll", "generate") -> {
            val prompt = call.params["prompt"]?.trim().orEmpty()
            if (prompt.isEmpty()) return 400 to error("prompt missing")
            val sentence = prompt.split(Regex("(?<=[.!?])\\s+")).first().trimEnd('.', '!', '?', ' ')
            // "A, B or C": the words listed around the sentence's "or".
            val listed = Regex("((?:[\\p{L}\\p{N}]+, )*[\\p{L}\\p{N}]+) or ([\\p{L}\\p{N}]+)").find(sentence)
            val alternatives = listed?.let { it.groupValues[1].split(", ") + it.groupValues[2] } ?: listOf("Yes", "No")
            200 to JsonObject().apply {
                addProperty("question", "$sentence?")
                add("options", JsonArray().apply { alternatives.take(4).forEach { add(it) } })
            }
        }
        else -> null
    }
}

/** The payload of an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n" + data + "\r\n", the last empty. */
private fun awsUnchunk(raw: ByteArray): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    var i = 0
    while (i < raw.size) {
        var end = i
        while (end + 1 < raw.size && !(raw[end] == '\r'.code.toByte() && raw[end + 1] == '\n'.code.toByte())) end++
        val size = String(raw, i, end - i, Charsets.US_ASCII).substringBefore(';').trim().toIntOrNull(16) ?: break
        if (size == 0) break
        out.write(raw, end + 2, size)
        i = end + 2 + size + 2
    }
    return out.toByteArray()
}
